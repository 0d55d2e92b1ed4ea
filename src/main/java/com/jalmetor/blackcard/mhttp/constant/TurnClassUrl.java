/*
 * Holds the server addresses the app's HTTP layer uses, as public string constants. Most endpoints
 * are baseUrl_text followed by an action name, so a single base plus the value after "type=" picks
 * the server action. The nested H5 class works differently: it adds path segments to its own
 * mobile.php base. Every field is static final and built only from string literals, which makes
 * each one a compile-time constant that javac copies into any class reading it. A change to a base
 * here therefore reaches callers only once they are recompiled too.
 */
package com.jalmetor.blackcard.mhttp.constant;

/**
 * Has no instance state. Callers read its fields statically, for example TurnClassUrl.login, and
 * never need an object of it.
 */
public class TurnClassUrl{
	   /**
	    * Base for nearly every constant below, so it must stay declared above them: Java rejects a
	    * static initializer that reads a static field by simple name before that field's
	    * declaration. It holds the same string as baseUrl. For example, login is this string with
	    * "login" appended right after "type=".
	    */
	   public static final String baseUrl_text = "https://api.app-backend.example/index.php/Index/Api?type=";
	   /**
	    * Uses the same index.php/Index/Api?type= layout as the other two bases, but on a different
	    * host over plain http.
	    */
	   public static final String textUrl = "http://www.test-backend.example/index.php/Index/Api?type=";// 测试服务器

		// 正式服
	    public static final String baseUrl = "https://api.app-backend.example/index.php/Index/Api?type=";// 正式服务器

		// 广告位(开机)
		public final static String guanggao=baseUrl_text+"appadpush";
	// 引导页
		public final static String  shanping=baseUrl_text+"guide";
		// 登录
		public final static String login = baseUrl_text + "login";
		// 微信登录
		public final static String wechat_login = baseUrl_text + "wechat_login";
		// 忘记密码
		public final static String modify_pwd_phone = baseUrl_text + "modify_pwd_phone";
		// 获取验证码
		public final static String get_fotpass_code = baseUrl_text	+ "get_fotpass_code";
		// 注册信息
		public final static String reg_info = baseUrl_text + "reg_info";
		// 修改密码
		public final static String pwd_update_new = baseUrl_text + "pwd_update_new";
		// 标签列表
		public final static String tag = baseUrl_text + "tag";

		/**
		 * The action value sent here is "newfind.v5", dot included. It is concatenated as is, with
		 * no URL encoding, so the dot reaches the query unchanged.
		 */
		public final static String newfindv4 = baseUrl_text + "newfind.v5";

		// 点赞（取消点赞）
		public final static String like_user = baseUrl_text + "like_user";
		// 浏览（访客)列表
		public final static String visitor = baseUrl_text + "visitor";
		/**
		 * Sends "user_address", while adree on the next line sends "coffee_address", so these are
		 * two separate address actions.
		 */
		public final static String getdizhi=baseUrl_text+"user_address";
		public final static String adree = baseUrl_text + "coffee_address";
		// 获取验证码
		public final static String  yanzhengma=baseUrl_text+"get_code";
		// 验证码登录
		public final static String  yanzhengmalogin=baseUrl_text+"codelogin";
		/* 好物接口 */
		// 好物列表接口
		public final static String fuli_list = baseUrl_text + "welfare";
		// 分类
		public final static String  fulifenlei=baseUrl_text+"welfare_type";
		// 详情
		public final static String haowuxiangqing = baseUrl_text	+ "wel_detail";
		// 下单接口
		public final static String haowuxiadan = baseUrl_text + "welorder_add";
		// 获取优惠卷
		public final static String getyouhuijuan = baseUrl_text	+ "wel_couponlist";

		//管家和会室
		public final static String brc_tq_v5 = baseUrl_text + "brc_tq_v5.3.1";
		/**
		 * Sends "brc_tq_v5.3", whereas brc_tq_v5 above sends "brc_tq_v5.3.1". The similar field
		 * names lead to different action values.
		 */
		public final static String brc_tq_v = baseUrl_text + "brc_tq_v5.3";
		/**
		 * Sends "brc_hd_v5.3", the hd counterpart of the brc_tq_v5.3 value on the line above.
		 */
		public final static String brc_hd_v = baseUrl_text + "brc_hd_v5.3";
		// 管家首页
		public final static String guanjia = baseUrl_text + "butler_home";
		// 管家搜索
		public final static String goodsbykw = baseUrl_text + "goodsbykw.v5";
		// 提交订单
		public final static String guanjiaorder = baseUrl_text + "guanjiaorder.v5";
		// 删除订单
		public final static String delguanjiaorder = baseUrl_text + "delguanjiaorder";
		/**
		 * Completes the guanjiaorder group. Unlike guanjiaorder, its action value has no ".v5"
		 * suffix.
		 */
		public final static String guanjiaorderdetail = baseUrl_text + "guanjiaorderdetail";


		// 添加地址
		public final static String adddizhi=baseUrl_text+"add_address";
		// 修改地址
		public final static String updatadizhi=baseUrl_text+"edit_address";
		// 修改默认地址
		public final static String addAdree=baseUrl_text+"edit_coffee_address";
		// 删除地址
		public final static String deletedizhi=baseUrl_text+"del_address";
		public final static String access_control = baseUrl_text + "access_control";

		// 建议反馈
		public final static String complaintlist = baseUrl_text + "complaintlist";
		// 发送建议
		public final static String complain = baseUrl_text + "complain";
		/**
		 * The field name differs from what it sends: coffeeleft yields "type=coffee".
		 */
		public final static String coffeeleft = baseUrl_text + "coffee";

		/**
		 * Again the field name and action differ: orderInfo sends "coffee_order".
		 */
		public final static String orderInfo = baseUrl_text + "coffee_order";
		// 获得支付数据
		public final static String getPayData = baseUrl_text + "getPayData";



		// 会员权益列表
		public final static String blackcardnew = baseUrl_text	+ "blackcardnew";
		/**
		 * Paired with airorder_detail on the next line, which appends "_detail" to the same action
		 * name.
		 */
		public final static String  airorder=baseUrl_text+"airorder";
		public final static String  airorder_detail=baseUrl_text+"airorder_detail";



		// 享权益
		public final static String equity = baseUrl_text	+ "equity";
		/**
		 * Sends "levelup_order", a different string from the "levelUpOrder" that the levelUpOrder
		 * field sends further down.
		 */
		public final static String levelup_order = baseUrl_text	+ "levelup_order";



		// 退出
		public final static String exit = baseUrl_text	+ "exit";
		//关注
		public final static String follow=baseUrl_text+"follow";
		//点赞
		public final static String praise=baseUrl_text+"praise";
		/**
		 * Sits with follow and praise above but sends its own "reward" action.
		 */
		public final static String reward=baseUrl_text+"reward";
		//查看消息通知是否点击
		public final static  String  message_interact=baseUrl_text+"message_interact";
		//发送评论
		public final static  String  publish_comment=baseUrl_text+"publish_comment";
		//是否关注
		public  final  static  String   isfollow=baseUrl_text+"isfollow";
		//版本更新
		public final static String   update=baseUrl_text+"version_update";
		//修改头像
		public final static String   head_update=baseUrl_text+"head_update";
		//修改人员信息
		public final static String   update_userinfo=baseUrl_text+"update_userinfo";

		/**
		 * Resolves to exactly the same address as msglista below, since both append "messagea".
		 */
		public final static String   hudong_list=baseUrl_text+"messagea";
		/**
		 * Like getMoney below, it belongs to the payment-related group, with the bare action
		 * "recharge".
		 */
		public final static String   recharge=baseUrl_text+"recharge";
		//获取支付宝信息
		public final static String alipay_apporder = "https://api.app-backend.example/mobile.php/Index/new_alipay_apporder";
		//获取微信信息
		public final static String apporder = " https://api.app-backend.example/mobile.php/Index/apporder";
		//发送经纬度
		public final static String sendLocation = baseUrl_text + "location_update";//上传地位置信息
	    /**
	     * Field name and action differ: getMoney sends "advance_add".
	     */
	    public final static String getMoney = baseUrl_text +"advance_add";
	    /**
	     * Carries the ".v5" suffix in its action value, like the other my...Order lists.
	     */
	    public final static String myCoffeeOrder = baseUrl_text +"myCoffeeOrder.v5";
		//取消订单
		public final static String delDriverOrder = baseUrl_text +"delDriverOrder";
		//修改预约时间
		public final static String updateCOrder = baseUrl_text +"updateCOrder";
		//我的钥匙
		public final static String getBlackkey = baseUrl_text +"getBlackkey";
		//我的积分
		public final static String getMyBonus = baseUrl_text +"getMyBonus";
		/**
		 * Sends "getUerBonus", spelled exactly as the field, which is a different action from
		 * getMyBonus above.
		 */
		public final static String getUerBonus = baseUrl_text +"getUerBonus";
		//删除订单
		public final static String delCoffeeOrder = baseUrl_text +"delCoffeeOrder";
	    /**
	     * The action is the field name verbatim, "inviteChange".
	     */
	    public final static String inviteChange = baseUrl_text +"inviteChange";
	    //获取支付码
	    public final static String getPayCode = baseUrl_text +"getPayCode";
	    /**
	     * Counterpart of clear_openid a few lines down; they send "update_openid" and
	     * "clear_openid".
	     */
	    public final static String update_openid = baseUrl_text +"update_openid";
		//查询快递
		public final static String queryKd = baseUrl_text +"queryKd";
		//解除绑定
		public final static String clear_openid = baseUrl_text +"clear_openid";
		    /**
		     * newPrivilege sends "blackcard.v5" and privilege on the next line sends
		     * "blackcard.v4". These are two distinct action values for the same base action name.
		     */
		    public final static String  newPrivilege=baseUrl_text+"blackcard.v5";
		    public final static String  privilege=baseUrl_text+"blackcard.v4";
	    //获取用户钥匙
	    public final static String getUserBlackkey = baseUrl_text +"getUserBlackkey";
		//好物删除订单
		public final static String delhaowuorder=baseUrl_text+"delhaowuorder";
		//好物订单详情
		public final static String haowuorderdetail=baseUrl_text+"haowuorderdetail";
		//好物订单
		public final static String haowuorder=baseUrl_text+"haowuorder.v5";
		//新版分享
		public final static String newshare=baseUrl_text+"newshare";
		/**
		 * Sends "myShare", separate from the "newshare" action of the field above it.
		 */
		public final static String myShare=baseUrl_text+"myShare";
		//邀请注册用户信息
		public final static String invite_user_info=baseUrl_text+"invite_user_info";
		/**
		 * Pairs with the pingan constant two lines down, which sends the bare "pingan" action.
		 */
		public final static String pingan_pay = baseUrl_text + "pingan_pay"; // 平安支付接口
		// 平安支付回调
		public final static String pingan = baseUrl_text + "pingan"; // 回调接口
		/**
		 * The action value is "quersh", the same as the field name.
		 */
		public final static String quersh=baseUrl_text+"quersh";

		//新的动态列表
		public static final String my_findlist = baseUrl_text+"my_findlist.v5";

		//认证身份证接口
		public static final String real_auth = baseUrl_text + "real_auth";

		/**
		 * The action value is "pushtoken_update".
		 */
		public static final String pushtoken_update  = baseUrl_text + "pushtoken_update";

		/**
		 * Sends "delete_find", the deletion counterpart of shangchuan's "publish_find" further
		 * down.
		 */
		public static final String delete_find = baseUrl_text + "delete_find";


		/**
		 *获取微信绑定信息
		 */
		public final static String get_account_bindinfo = baseUrl_text + "get_account_bindinfo";
		//获取验证码
		public final static String get_bindphone_code = baseUrl_text + "get_bindphone_code";
		//绑定手机
		public final static String code_bindphone = baseUrl_text + "code_bindphone";

		/**
		 *绑定微信
		 */
		public final static String bind_wechat =  baseUrl_text + "bind_wechat";

		//解除微信
		public final static String unbind_wechat = baseUrl_text + "unbind_wechat";

		/**
		 * The action value is "hotsearch.v5", with the dotted suffix.
		 */
		public final static String hotsearchType = baseUrl_text + "hotsearch.v5";//热门搜索
		/**
		 * Produces the same address as yanzhengmalogin above, since both append "codelogin".
		 */
		public final static String codelogin = baseUrl_text + "codelogin";//发送验证码登录

		/**
		 * Sends "doSignIn", a different action from the "signIn" sent by the signIn field below.
		 */
		public final static String doSignIn = baseUrl_text + "doSignIn"; // 签到

		/**
		 * Reads with "get_real_auth", while real_auth above sends "real_auth".
		 */
		public final static String get_real_auth = baseUrl_text + "get_real_auth"; // 获取认证信息
		
		
		public static final String personal_info =  baseUrl_text +"personal_info";// 个人信息
		public static final String check_old_pass  = baseUrl_text + "check_old_pass"; // 验证原来密码
		/**
		 * Field name and action differ: mima sends "get_newpass", which is distinct from
		 * pwd_update_new and fot_pwd_update.
		 */
		public static final String mima =  baseUrl_text +"get_newpass";// 修改密码
		
		/**
		 * setYinSi sends "privacy".
		 */
		public static final String  setYinSi =  baseUrl_text +"privacy";// 隐私设置

		/**
		 * The action value is "imresetpwd", identical to the field name.
		 */
		public final static String    imresetpwd =  baseUrl_text + "imresetpwd";  //重置密码中判断手机号是否存在

		public final static String signIn = baseUrl_text +"signIn"; //签到信息
		
		/**
		 * The action value is "passthrough_message".
		 */
		public final static String passthrough_message = baseUrl_text +"passthrough_message"; //透传消息

		// 绑定银行卡
		public final static String bind_card = baseUrl_text + "bind_card";
		public final static String blife_like = baseUrl_text + "blife_like";
		public final static String code_fotpass = baseUrl_text + "code_fotpass";
		/**
		 * The field is spelled delOrde but sends "delOrder". Callers must use the field name as
		 * written.
		 */
		public final static String delOrde = baseUrl_text + "delOrder";
		/**
		 * Sends "del_friend", one of the friend-related actions that continue below.
		 */
		public final static String del_friend = baseUrl_text + "del_friend";
		// 粉丝列表
		public final static String fansList = baseUrl_text + "fans";
		// 动态详情
		public final static String find_detail = baseUrl_text + "social_forum_detail";
		/**
		 * The action is sent exactly as named: find_friend_info.
		 */
		public final static String find_friend_info = baseUrl_text + "find_friend_info";
		/**
		 * Sends "fot_pwd_update", distinct from pwd_update_new and get_newpass.
		 */
		public final static String fot_pwd_update = baseUrl_text + "fot_pwd_update";
		public final static String friend = baseUrl_text + "friend";
		public final static String friend_apply = baseUrl_text + "friend_apply";
		public final static String friend_apply_detail = baseUrl_text + "friend_apply_detail";
		public final static String friendship = baseUrl_text + "friendship";
		/**
		 * The action value is "getDefaultAddress".
		 */
		public final static String getDefaultAddress = baseUrl_text + "getDefaultAddress";
		public final static String getHobby = baseUrl_text + "getHobby";
		/**
		 * Field name and action differ: getbangding sends "friends_bindinfo", and setBangding
		 * below sends "friends_bind.v5".
		 */
		public final static String getbangding = baseUrl_text + "friends_bindinfo";
		public final static String haowu = baseUrl_text + "haowu";
		// 话题列表
		public final static String huatilist = baseUrl_text + "topic";
		// 修改简介
		public final static String jianjie = baseUrl_text + "intro_update";
		/**
		 * Sends "levelUp". levelUpOrder on the next line appends "Order" to it.
		 */
		public final static String levelUp = baseUrl_text + "levelUp";
		public final static String levelUpOrder = baseUrl_text + "levelUpOrder";
		public final static String login_bindinfo = baseUrl_text + "login_bindinfo";
		public final static String message_count = baseUrl_text + "message_count";
		public final static String mine = baseUrl_text + "mine";
		public final static String mine_data = baseUrl_text + "mine_data";
		public final static String more_event = baseUrl_text + "more_event.v5";
		public final static String more_privilege = baseUrl_text + "more_privilege.v5";
		/**
		 * msglista and msglistb on the next line differ only in the last letter of the action:
		 * "messagea" versus "messageb".
		 */
		public final static String msglista = baseUrl_text + "messagea";
		public final static String msglistb = baseUrl_text + "messageb";
		/**
		 * Sends "myDriverOrder.v5". The detail constant on the next line has no suffix.
		 */
		public final static String myDriverOrder = baseUrl_text + "myDriverOrder.v5";
		public final static String myDriverOrderDetail = baseUrl_text + "myDriverOrderDetail";
		public final static String myInvite = baseUrl_text + "myInvite";
		public final static String myTask = baseUrl_text + "myTask";
		public final static String nickname_update = baseUrl_text + "nickname_update";
		public final static String phone_update = baseUrl_text + "phone_update";
		// 修改爱好
		public final static String sendHobby = baseUrl_text + "hobby_update";
		/**
		 * Sends "friends_bind.v5", unlike the unsuffixed "friends_bindinfo" read by getbangding.
		 */
		public final static String setBangding = baseUrl_text + "friends_bind.v5";
		public final static String sex_update = baseUrl_text + "sex_update";
		// 发布动态
		public final static String shangchuan = baseUrl_text + "publish_find";
		public final static String social_forum_friend = baseUrl_text + "social_forum_friend";
		public final static String social_forum_praise = baseUrl_text + "social_forum_praise";
		public final static String social_forum_square = baseUrl_text + "social_forum_square";
		/**
		 * The action value is "topic_detail.v5", with the dotted suffix.
		 */
		public final static String topic_detail = baseUrl_text + "topic_detail.v5";
		public final static String topup_record = baseUrl_text + "topup_record";
		public final static String train_update = baseUrl_text + "train_update";
		public final static String unread = baseUrl_text + "unread";
		/**
		 * Carries the ".v5" suffix, the same as my_findlist above.
		 */
		public final static String user_findlist = baseUrl_text + "user_findlist.v5";
		public final static String userinfo = baseUrl_text + "userinfo";
		/**
		 * Opens the welcart group. The next two constants append "_add" and "_order" to "welcart".
		 */
		public final static String welcart = baseUrl_text + "welcart";
		public final static String welcart_add = baseUrl_text + "welcart_add";
		public final static String welcart_order = baseUrl_text + "welcart_order";
		public final static String welfareCate = baseUrl_text + "welfareCate";
		// 修改职业
		public final static String zhiYe = baseUrl_text + "zhiye_update";


		/**
		 * Groups page addresses that live under mobile.php. Each one is a path appended to H5's
		 * own base, not a "type=" query value.
		 */
		public static class H5 {
			/**
			 * This private field hides the outer TurnClassUrl.baseUrl inside H5, so every constant
			 * below resolves against this mobile.php base. Code inside H5 that needs the outer
			 * base has to write TurnClassUrl.baseUrl.
			 */
			private static final String baseUrl = "https://www.app-backend.example/mobile.php/";// 接口正式地址
			/**
			 * Holds the same string as baseUrl above.
			 */
			private static final String formalUrl = "https://www.app-backend.example/mobile.php/";
			private static final String textUrl_new = "http://www.test-backend.example/mobile.php/";

			
			/**
			 * The base already ends in a slash, so a segment is appended directly. For example,
			 * NewOrder becomes the base plus "NewOrder".
			 */
			public static final String NewOrder = baseUrl +"NewOrder";
			public static final String Key = baseUrl +"Key"; //钥匙
			/**
			 * Appends the two-segment path "Key/change", nested under the path of Key above.
			 */
			public static final String KeyChange = baseUrl +"Key/change"; //钥匙转化
			public static final String NewShare = baseUrl +"NewShare"; //分享记录
			public static final String invite = baseUrl +"Invite/invite"; //访客邀请函
			/**
			 * Appends "NewOrder/success_pay", which places it under the same first segment as
			 * NewOrder.
			 */
			public static final String pay_success = baseUrl +"NewOrder/success_pay"; //支付成功
			public static final String moreqy = baseUrl +"NewOrder/moreqy"; //更多权益
			/**
			 * Appends "App/membershipv5". Here the suffix is part of the path segment and there is
			 * no dot.
			 */
			public static final String membershipv5 = baseUrl +"App/membershipv5";
		}


}
