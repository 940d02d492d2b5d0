package com.selmetix.parking_space_map.adapter;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {
    
    /**
     * 获取元素的数量
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     *  返回指定索引的数据项
     * @param index the item index
     * @return 项文本或空
     */
    String getItem(int index);
    
    /**
     * 获取文本的最大长度
     * 如果为负值，则默认功能将不响应测量长度
     * @return the maximum length of text items
     */
    int getMaximumLength();
}
