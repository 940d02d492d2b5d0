// Stand-in for AMap's InputtipsQuery (com.amap.api.services.help; the served search jar asks AMap's
// servers): the words typed, and the city they are looked for in.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
