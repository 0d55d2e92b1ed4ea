/*
 * Holds the endpoint URLs the app posts to. Each points at the same Api script, and the type query
 * parameter picks the operation. Most use the api host; guanzhu uses the www host. Some names
 * share one URL: huati with huatilist, newlife with jingying, and xianlufenlei with xian_fen.
 * Editing one of a pair leaves its twin unchanged, so both must be changed together to move that
 * endpoint.
 */
package com.jalmetor.blackcard.utils;

public class TurnClassUrl {


    /**
     * These are public static final String constants, so Java copies their values into each class
     * that uses them at compile time; after a value changes, every class that reads it must be
     * recompiled, or it keeps the old URL.
     */
    public static final String ad = "https://api.service.example/index.php/Index/Api?type=ad";

    // 启动页
    public static final String shanping = "https://api.service.example/index.php/Index/Api?type=guide";

    // 点击获取更多和创建话题
    public static final String huati = "https://api.service.example/index.php/Index/Api?type=topic";

    // 话题列表
    public static final String huatilist = "https://api.service.example/index.php/Index/Api?type=topic";

    // 认证上传
    public static final String renzheng = "https://api.service.example/index.php/Index/Api?type=cert";

    // 我的黑卡
    public static final String mine_list = "https://api.service.example/index.php/Index/Api?type=mine";

    //黑卡信息
    public static final String ziliao = "https://api.service.example/index.php/Index/Api?type=user_info";

    //确认更改密码
    public static final String mima = "https://api.service.example/index.php/Index/Api?type=get_newpass";

    //验证验证码
    public static final String yanzhengma = "https://api.service.example/index.php/Index/Api?type=get_code";

    //查看动态列表
    public static final String newlife = "https://api.service.example/index.php/Index/Api?type=newlife";

    //发现页面
    public static final String newfind = "https://api.service.example/index.php/Index/Api?type=newfind";

    //兴趣爱好上传
    public static final String sendHobby = "https://api.service.example/index.php/Index/Api?type=hobby_update";

    //找城市的经纬度
    public static final String sendLocation = "https://api.service.example/index.php/Index/Api?type=location_update";

    //搜索圈子
    public static final String search = "https://api.service.example/index.php/Index/Api?type=search";

    //小黑管家
    public static final String guanjia = "https://api.service.example/index.php/Index/Api?type=butler_home";

    //提现接口
    public static final String getMoney = "https://api.service.example/index.php/Index/Api?type=advance_add";

    /**
     * Differs from fulilist below only in its type value, my_order against my_welorder.
     */
    public static final String chuxing_list = "https://api.service.example/index.php/Index/Api?type=my_order";

    public static final String fulilist = "https://api.service.example/index.php/Index/Api?type=my_welorder";

    public static final String fans = "https://api.service.example/index.php/Index/Api?type=fans";

    /**
     * Uses type welfare, while haowufenlei two lines down uses welfare_type; the two are separate
     * endpoints.
     */
    public static final String fuli_list = "https://api.service.example/index.php/Index/Api?type=welfare";
    /**
     * Same URL as newlife above, so both names reach one endpoint.
     */
    public static final String jingying = "https://api.service.example/index.php/Index/Api?type=newlife";
    public static final String haowufenlei = "https://api.service.example/index.php/Index/Api?type=welfare_type";
    public static final String xianlufenlei = "https://api.service.example/index.php/Index/Api?type=privilege_type";
    /**
     * Uses type privilege; xianlufenlei above and xian_fen below both use privilege_type.
     */
    public static final String xianlu_list = "https://api.service.example/index.php/Index/Api?type=privilege";
    /**
     * Identical to xianlufenlei, so either name can be used for that request.
     */
    public static final String xian_fen = "https://api.service.example/index.php/Index/Api?type=privilege_type";
    public static final String zhiYe = "https://api.service.example/index.php/Index/Api?type=zhiye_update";
    public static final String vip = "https://api.service.example/index.php/Index/Api?type=vip_tag";
    public static final String tuijianList = "https://api.service.example/index.php/Index/Api?type=recomuser";
    public static final String sos = "https://api.service.example/index.php/Index/Api?type=sos";
    public static final String jianjie = "https://api.service.example/index.php/Index/Api?type=intro_update";
    /**
     * The only constant here on the www host, which is also the host of the mine_data request in
     * PersonInsfoUtils, so changing the api host does not move it.
     */
    public static final String guanzhu = "https://www.service.example/index.php/Index/Api?type=isfollow";
    public static final String setYinSi = "https://api.service.example/index.php/Index/Api?type=privacy";
    public static final String changyongyu = "https://api.service.example/index.php/Index/Api?type=common";
    public static final String faxian_other = "https://api.service.example/index.php/Index/Api?type=user_findlist";
    /**
     * The type values messagea and messageb differ by one letter, so a slip there swaps the two
     * lists without any error.
     */
    public static final String hudong_list = "https://api.service.example/index.php/Index/Api?type=messagea";
    public static final String xinwen_list = "https://api.service.example/index.php/Index/Api?type=messageb";
    public static final String guanZhuList = "https://api.service.example/index.php/Index/Api?type=find";
    public static final String shangchuan = "https://api.service.example/index.php/Index/Api?type=publish_find";
    public static final String jubao = "https://api.service.example/index.php/Index/Api?type=reportfind";
    /**
     * Uses type del_msg, which is separate from the messagea and messageb list endpoints above.
     */
    public static final String clear_hudong = "https://api.service.example/index.php/Index/Api?type=del_msg";
    public static final String dingdan = "https://api.service.example/index.php/Index/Api?type=reward";
    public static final String fulidingdan = "https://api.service.example/index.php/Index/Api?type=welorder_detail";
    public static final String hobbyList = "https://api.service.example/index.php/Index/Api?type=hobby";
    /**
     * Uses type codelogin, which is separate from yanzhengma above, whose type is get_code.
     */
    public static final String yanzhengmalogin = "https://api.service.example/index.php/Index/Api?type=codelogin";
    public static final String gerenxinxi = "https://api.service.example/index.php/Index/Api?type=blackcard";
    /**
     * setBangding and getbangding use different type values, friends_bind and friends_bindinfo,
     * not one endpoint.
     */
    public static final String setBangding = "https://api.service.example/index.php/Index/Api?type=friends_bind";
    public static final String getbangding = "https://api.service.example/index.php/Index/Api?type=friends_bindinfo";
    public static final String pingan = "https://api.service.example/index.php/Index/Api?type=pingan";
    public static final String manyidu = "https://api.service.example/index.php/Index/Api?type=evaluate";
    /**
     * Ends the list; a new endpoint is added by copying a line here and changing only its type
     * value.
     */
    public static final String fankui = "https://api.service.example/index.php/Index/Api?type=advice";

}
