/*
 * Holds the request URLs and form-key names for the app's server calls, with one nested group per
 * call. Each group pairs a URL constant, whose query ends in a type value naming the call, with a
 * Params class whose constants spell the keys that call sends. Most methods of NetWorkStub take
 * one argument per key of a matching group. Every Params extends the private DefParams, so it also
 * inherits USER_ID, VERSION and TOKEN. A group that declares its own TOKEN or VERSION hides the
 * inherited one, and both hold the same text. BaseConst gathers the shared URL prefix, a few key
 * names and integer error codes, and every field in the class is a static final constant.
 */
package com.jalmetor.blackcard.utils;

/**
 * Function：网络请求接口
 */
public class NetWorkDefine {

    /**
     * Order-detail group: NetWorkStub.getorderdetail takes orderId, token and uid, which is one
     * argument for each key in Params.
     */
    public static class Getorder_detail {

        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=order_detail";

        /**
         * TOKEN here hides DefParams.TOKEN, but both hold "token", so Getorder_detail.Params.TOKEN
         * yields the same key whichever declaration it resolves to.
         */
        public static class Params extends DefParams {
            public static final String ORDER_ID = "order_id";
            public static final String TOKEN = "token";
            public static final String UID = "uid";

        }
    }

    /**
     * Getfind further down declares the same four keys (page, token, uid, action) under the type
     * value newfind rather than find, so moving between the two calls changes only the URL.
     */
    public static class Getfindold {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=find";


        public static class Params extends DefParams {
            public static final String PAGE = "page";
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String ACTION = "action";


        }
    }

    /**
     * Twelve keys describe three contacts numbered 1 to 3, each with a name, an id number and a
     * third field; NetWorkStub.getfriendsinfobind takes twelve arguments to match.
     */
    public static class Getfriendsinfo_bind {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=friendsinfo_bind";



        public static class Params extends DefParams {
            public static final String NAME1 = "name1";
            public static final String NAME2 = "name2";
            public static final String NAME3 = "name3";
            public static final String ID1 = "id_number1";
            public static final String ID2 = "id_number2";
            public static final String ID3 = "id_number3";
            /**
             * PHONE1 to PHONE3 carry the key text pass1 to pass3; the server only ever sees that
             * text, so renaming a constant leaves the request unchanged, while editing its value
             * changes the field sent.
             */
            public static final String PHONE1 = "pass1";
            public static final String PHONE2 = "pass2";
            public static final String PHONE3 = "pass3";
            public static final String TAG = "tag";
            public static final String UID = "uid";
            public static final String TOKEN = "token";

        }
    }

    /**
     * NetWorkStub.get12306update takes idnum, pass, token and uid, the same four keys declared
     * here and in the same order.
     */
    public static class Get12306_update {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=train_update";



        public static class Params extends DefParams {
            public static final String IDNUM = "idnum";
            public static final String PASS = "pass";
            public static final String TOKEN = "token";
            public static final String UID = "uid";

        }
    }

    /**
     * Params here declares only FILE, the key for the image data, and no UID of its own; its
     * TOKEN, USER_ID and VERSION come only from DefParams.
     */
    public static class PicUpload {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=upload_pic";



        public static class Params extends DefParams {
            public static final String FILE = "image_data";


        }
    }
    /**
     * The nickname, mail, QQ, sex, phone and intro groups share one shape: one value key plus
     * TOKEN and UID. Each matching NetWorkStub method takes (value, token, uid) in that order.
     */
    public static class Getnickname_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=nickname_update";



        public static class Params extends DefParams {
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String NAME = "nickname";


        }
    }

    /**
     * The type value is mail_update and the key is mail, while NetWorkStub names the method
     * getemailupdate, so search for MAIL rather than email when tracing this call.
     */
    public static class Getemail_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=mail_update";



        public static class Params extends DefParams {
            public static final String MAIL = "mail";
            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }
    }

    public static class Getqqe_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=qq_update";



        public static class Params extends DefParams {
            public static final String QQ = "qq";
            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }
    }

    /**
     * SEX sends its value as a plain string under the key sex; NetWorkStub.getsexupdate also takes
     * it as a String.
     */
    public static class Getsex_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=sex_update";



        public static class Params extends DefParams {
            public static final String SEX = "sex";
            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }
    }

    public static class Getphone_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=phone_update";



        public static class Params extends DefParams {
            public static final String PHONE = "phone";
            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }
    }

    /**
     * Unlike its neighbours, this group has no Get prefix, and its type value is intro_update;
     * NetWorkStub.getIntroinfoupdate is the method with the matching three arguments.
     */
    public static class Introinfo {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=intro_update";

        public static class Params extends DefParams {
            public static final String INTROINFO = "introinfo";
            public static final String TOKEN = "token";
            public static final String UID = "uid";
        }
    }

    /**
     * Only TOKEN and UID are declared here; NetWorkStub.getbang(token, uid) takes exactly those
     * two.
     */
    public static class Getbangding{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=reg_info";



        public static class Params extends DefParams {

            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }
    }

    /**
     * Two separate head values travel under head and head2; NetWorkStub.getheadupdate takes them
     * first, ahead of token and uid.
     */
    public static class Gethead_update{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=head_update";



        public static class Params extends DefParams {

            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String HEAD = "head";
            public static final String HEAD2 = "head2";


        }
    }

    /**
     * UID and USER_UID are distinct keys, so one request can carry two user ids;
     * NetWorkStub.getuserfindlist passes them as uid and userid alongside page and token.
     */
    public static class Getuser_findlist{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=user_findlist";



        public static class Params extends DefParams {

            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String USER_UID = "user_uid";
            public static final String PAGE = "page";


        }
    }

    /**
     * USERID here holds the key text user_uid, the same text as USER_UID in Getuser_findlist, only
     * under a different constant name.
     */
    public static class Getfollow{
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=follow";



        public static class Params extends DefParams {

            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String USERID = "user_uid";


        }
    }

    /**
     * The fans group has the same three keys as Getfollow, and only the URL type value tells the
     * two calls apart.
     */
    public static class Getfans {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=fans";


        public static class Params extends DefParams {
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String USERID = "user_uid";

        }
    }

    /**
     * The type value is praise_list, while Getpraise just below uses praise and adds an action
     * key; both identify their target by find_id.
     */
    public static class Getzan {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=praise_list";

        public static class Params extends DefParams {
            public static final String FIND_ID = "find_id";
            public static final String TOKEN = "token";
            public static final String UID = "uid";
        }
    }


    public static class Getpraise {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=praise";

        public static class Params extends DefParams {
            public static final String FIND_ID = "find_id";
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            /**
             * The constant named TYPE holds the key text action, not type, so it does not clash
             * with the type value already in the URL query.
             */
            public static final String TYPE = "action";
        }
    }

    /**
     * NetWorkStub.set_bg takes findbg, token and uid, one argument for each of these keys.
     */
    public static class Setbg {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=findbg_update";

        public static class Params extends DefParams {
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            public static final String FINDBG = "findbg";
        }
    }

    /**
     * Geturl.Params lists UID and TOKEN, and NetWorkStub.geturl takes them in the reverse order
     * (token, uid).
     */
    public static class Geturl {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=share";

        public static class Params extends DefParams {
            public static final String UID = "uid";

            public static final String TOKEN = "token";
        }
    }


    /**
     * The class name starts in lower case, unlike the other groups; TO_ID uses the same to_id key
     * as Getpublish_find, and PAGE allows paged results.
     */
    public static class getHuaTi {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=topic_detail";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String TO_ID = "to_id";
            public static final String PAGE = "page";
        }
    }


    /**
     * UID and UID2 let one request name two users, and ACTION is passed with them;
     * NetWorkStub.getguanzhu takes action, token, uid and uid2.
     */
    public static class Getguanzhu {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=isfollow";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String UID2 = "uid2";
            public static final String TOKEN = "token";
            public static final String ACTION = "action";
        }
    }

    /**
     * Nine keys, three of them (images, imageb, image_an) for image values; LOCAITON holds the key
     * text location. NetWorkStub.getpublishfind takes nine arguments.
     */
    public static class Getpublish_find {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=publish_find";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String CONTENT = "content";
            public static final String IMAGES = "images";
            public static final String IMAGEB = "imageb";
            public static final String LOCAITON = "location";
            public static final String QX = "qx";
            public static final String TO_ID = "to_id";
            public static final String IMAGE_AN = "image_an";
        }
    }

    /**
     * No TOKEN is declared here, and NetWorkStub.getpublishcomment takes no token argument;
     * Params.TOKEN still resolves to the inherited DefParams value.
     */
    public static class Getpublish_comment {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=publish_comment";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String COMMENT = "comment";
            public static final String REPLYID = "replyid";
            public static final String USER_UID = "user_uid";
            public static  final  String FIND_ID = "find_id";
        }

    }
    public static class Getdelete_comment {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=delete_comment";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            /**
             * COMMENT here is comment_id, while Getpublish_comment.COMMENT and Getcomplain.COMMENT
             * are comment, so constants of the same name cannot be swapped between groups.
             */
            public static final String COMMENT = "comment_id";

        }
    }
    /**
     * The my-comment and message groups send the same three keys (uid, token, page), and they
     * differ only in the URL type value.
     */
    public static class Getmy_comment {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=my_comment";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String PAGE = "page";

        }
    }

    public static class Getmessage {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=message";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String PAGE = "page";
        }

    }

    /**
     * The complaint list takes only UID and TOKEN, while Getcomplain below adds comment,
     * complaint_id and manager_id.
     */
    public static class Getcomplaintlist {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=complaintlist";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";


        }

    }
    public static class Getcomplain {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=complain";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String COMMENT = "comment";
            public static final String COMPLAINT = "complaint_id";
            public static final String MANAGER = "manager_id";


        }

    }

    /**
     * Delete-find and find-detail each send uid, token and find_id, and only the type value
     * differs; NetWorkStub.getdeletefind and getfind_id both take (findid, token, uid).
     */
    public static class Getdelete_find {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=delete_find";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String FIND_ID = "find_id";


        }
    }

    public static class Getfind_detail {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=find_detail";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String FIND_ID = "find_id";


        }

    }

    /**
     * The own-find list is paged by PAGE, like Getfind, but has no ACTION key.
     */
    public static class Getmyfind {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=my_findlist";

        public static class Params extends DefParams {
            public static final String PAGE = "page";
            public static final String TOKEN = "token";
            public static final String UID = "uid";


        }

    }

    /**
     * Getwode and Getmine send the same two keys, with type values mine and mine_data, so only the
     * URL tells them apart.
     */
    public static class Getwode {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=mine";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";


        }
    }


    /**
     * NetWorkStub.getfind takes page, token, uid and action, one argument for each key here.
     */
    public static class Getfind {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=newfind";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String PAGE = "page";
            public static final String ACTION = "action";

        }
    }


    /**
     * NetWorkStub.getpwdedt takes code, phone, pwdNew, token, uid and userCard, the same six keys
     * but in a different order from these declarations, so pair the arguments with the keys by
     * name.
     */
    public static class Getpwd_edt {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=pwd_edt";

        public static class Params extends DefParams {
            public static final String PWD_NEW = "pwd_new";
            public static final String UID = "uid";
            public static final String PHONE = "phone";
            public static final String TOKEN = "token";
            public static final String CODE = "code";
            public static final String USER_CARD = "user_card";


        }
    }

    public static class Getmine {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=mine_data";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";

        }
    }

    /**
     * NetWorkStub.getadvance_add has seven arguments for these seven keys, though the names
     * differ: its type argument lines up by name with no key here, and TAG is the remaining key.
     */
    public static class Getadvanceadd {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=advance_add";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String USER_NAME = "user_name";
            public static final String BANK_CARD = "bank_card";
            public static final String BANK = "bank";
            public static final String MONEY = "money";
            public static final String TAG = "tag";

        }
    }

    /**
     * TAG and PAGE travel with UID and TOKEN; NetWorkStub.getorder takes page, tag, token and uid.
     */
    public static class Getmy_order {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=my_order";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String TAG = "tag";
            public static final String PAGE = "page";

        }
    }

    /**
     * The type value is topup_record, while NetWorkStub names the method getadvance_record; it
     * takes only token and uid.
     */
    public static class Getadvancerecord {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=topup_record";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";

        }
    }

    /**
     * PWD_NEW and PWD_NEW2 are two separate keys for the new password, which
     * NetWorkStub.getchangepwd receives as newPwd and cNewPwd after oldPwd.
     */
    public static class GetChange {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=pwd_update";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String PWD_OLD = "pwd_old";
            public static final String PWD_NEW = "pwd_new";
            public static final String PWD_NEW2 = "pwd_new2";

        }
    }

    /**
     * Only TOKEN and UID are sent, and NetWorkStub.getbackcard(token, uid) takes exactly those.
     */
    public static class GetBlack {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=blackcard";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";


        }
    }

    /**
     * VERSION hides DefParams.VERSION, and both hold version. No UID or TOKEN is declared of its
     * own, and NetWorkStub.getversion_update takes the single argument vs.
     */
    public static class Getupdate {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=version_update";

        public static class Params extends DefParams {
            public static final String VERSION = "version";


        }
    }


    /**
     * This URL uses a different path with no type query, so it cannot be built from
     * BaseConst.BaseUrl. NetWorkStub.getWXOrderCreate takes body, device_info, out_trade_no,
     * timestamp and total_fee in the same order as these keys.
     */
    public static class WXOrderCreate {
        public static final String URL = "https://www.app-server.example/mobile.php/Index/apporder";

        public static class Params extends DefParams {
            public static final String BODY = "body";
            public static final String DEVICE_INFO = "device_info";
            public static final String OUT_TRADE_NO = "out_trade_no";
            public static final String TIMESTAMP = "timestamp";
            public static final String TOTAL_FEE = "total_fee";
        }
    }


    /**
     * Nine keys, and NetWorkStub.getMemberMsg takes nine arguments; its names (bangding, fData,
     * mData, nicheng) do not match the key names, so check each pairing before changing either
     * side.
     */
    public static class Getlogin_bindinfo {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=login_bindinfo";

        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String NAME = "name";
            public static final String ID_NUMBER = "id_number";
            public static final String NICKNAME = "nickname";
            public static final String PHONE = "phone";
            public static final String QQ = "qq";
            public static final String EMAIL = "email";
            public static final String SEX = "sex";

        }
    }


    /**
     * This URL has a different host name from BaseConst.BaseUrl, so it cannot be formed by
     * appending welfare to that prefix.
     */
    public static class LoadFuLiList {
        public static final String URL = "https://api.app-server.example/index.php/Index/Api?type=welfare";

        public static class Params extends DefParams {
            public static final String TOKEN = "token";
            public static final String UID = "uid";
            /**
             * OLDORDERNO here holds the key text page, which matches the page argument of
             * NetWorkStub.getFuLiList; UpdateOrderId.OLDORDERNO below holds oldorderno instead.
             */
            public static final String OLDORDERNO= "page";
        }
    }
    /**
     * NetWorkStub.getneworderid takes orderid, token and uid, one argument for each key here.
     */
    public static class UpdateOrderId {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=changeorderno";

        public static class Params extends DefParams {
            public static final String OLDORDERNO= "oldorderno";
            public static final String TOKEN = "token";
            public static final String UID= "uid";
        }
    }

    /**
     * Only PHONE and ACTION are declared; NetWorkStub.getcode passes its second argument, named
     * tag, for the action key.
     */
    public static class Getget_code {

        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=get_code";

        public static class Params extends DefParams {

            public static final String PHONE = "phone";
            public static final String ACTION = "action";

        }
    }

    /**
     * GetLogin and GetMember declare the same keys, cardid and pwd, under type values login and
     * login_bind, so only the URL tells them apart; neither declares UID or TOKEN of its own.
     */
    public static class GetLogin {

        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=login";

        public static class Params extends DefParams {

            public static final String CARDID = "cardid";
            public static final String PWD = "pwd";
        }
    }

    public static class GetMember {

        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=login_bind";

        public static class Params extends DefParams {

            public static final String CARDID = "cardid";
            public static final String PWD = "pwd";
        }
    }

    /**
     * Being private, DefParams cannot be named outside NetWorkDefine, yet each public Params
     * subclass inherits its three keys; changing a value here changes that key for every group
     * that does not redeclare it.
     */
    private static class DefParams {
        public static final String USER_ID = "user_id";
        public static final String VERSION = "version";
        public static final String TOKEN = "token";
    }

    /**
     * Exit and unread send only uid and token; NetWorkStub.getexit and getunread both take (token,
     * uid).
     */
    public static class Getexit {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=exit";


        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
        }
    }

    /**
     * Two token values travel under separate keys, token and pushtoken; NetWorkStub.getsendtoken
     * receives them as token and token2.
     */
    public static class Gettoken {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=pushtoken_update";


        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String PUSHTOKEN = "pushtoken";
        }
    }

    /**
     * The type value is signtest while the class name mentions installment; only uid and token are
     * declared, and NetWorkStub.geInstallment instead takes uid and phone.
     */
    public static class GetToast_Installment {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=signtest";


        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";

        }
    }

    public static class Getunread {
        public static final String URL = "https://www.app-server.example/index.php/Index/Api?type=unread";


        public static class Params extends DefParams {
            public static final String UID = "uid";
            public static final String TOKEN = "token";

        }
    }

    public static class BaseConst {
        public static final String BaseUrl_IMG = "";
        /**
         * Appending a type value gives the same text as the matching group's URL: BaseUrl +
         * "login" equals GetLogin.URL. This does not hold for WXOrderCreate or LoadFuLiList.
         */
        public static final String BaseUrl = "https://www.app-server.example/index.php/Index/Api?type=";
        public static final String RESULT = "result";
        public static final String MSG = "msg";
        public static final String DATA = "data";
        /**
         * The five codes 1, 101, 102, 103 and 404 are all distinct, so a switch over a returned
         * code can give each one its own case.
         */
        public static final int ERROR_SERVER_PARAMETER = 102;
        public static final int ERROR_UPLOAT = 1;
        //网络错误
        public static final int ERR_NET_ERROR = 103;
        //超时
        public static final int ERR_NET_TIMEOUT = 101;
        //网络访问地址错误
        public static final int ERR_NET_ADDRESS_ERROR = 404;
    }

}
