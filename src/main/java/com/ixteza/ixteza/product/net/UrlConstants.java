/*
 * Fixed service addresses used by the network layer; CountRequester posts to DS_COUNT_URL.
 */
package com.ixteza.ixteza.product.net;

public class UrlConstants {
    public static final String HAND_JX_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=hand&Eid=8615&HandType=Site_jx";
    /**
     * The trailing # opens an empty fragment, which HTTP clients do not send to the server.
     */
    public static final String HAND_CC_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=hand&Eid=8616&HandType=Site_cc#";
    public static final String HAND_INDEX_PIC_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=hand&Eid=8613&HandType=Index_pic#";

    /**
     * INFO_URL and INDEX_PAGE_URL end in a parameter name, so callers append the id or page
     * number, for example INDEX_PAGE_URL + 2.
     */
    public static final String INFO_URL = "http://m.news.example/info.aspx?id=";

    public static final String KEY_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=key";

    //获取数据
    public static final String ART_CONTENT_1_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=GetArtContent&ArtType=1&page=1";
    public static final String ART_CONTENT_0_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=GetArtContent&ArtType=0&page=1";

    public static final String INDEX_PAGE_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=Index&page=";

    /**
     * CountRequest also sends method=MobileDSCount in its form body.
     */
    public static final String DS_COUNT_URL = "http://open.cms.example/Mobile/GetApp_Mobile.ashx?method=MobileDSCount";

    private static final String BASE_URL = "http://open.cms.example/Mobile/";

}
