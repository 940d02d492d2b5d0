/*
 * Holds an int status and a list of message records, each with a long creation time, a text
 * content string and a sender name string, all kept as plain fields behind getters and setters.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 推送消息列表
 */

public class JPushMessageBaen {

    /**
     * 10010 with a page of messages, newest first; 999997/999998 ask for a new login.
     */
    private int status;
    /**
     * Stored by reference; this class neither sorts the list nor guards against null, so any
     * ordering comes from whoever fills it.
     */
    private List<RecordListBean> recordList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordListBean {
        /**
         * Epoch milliseconds.
         */
        private long createtime;
        private String content;
        private String fromname;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        /**
         * Returns the content exactly as stored, with no trimming or escaping.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFromname() {
            return fromname;
        }

        public void setFromname(String fromname) {
            this.fromname = fromname;
        }
    }
}
