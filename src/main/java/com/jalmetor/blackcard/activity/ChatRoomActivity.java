/*
 * Runs a one-to-one chat screen with a service agent over the Hyphenate chat SDK, using one
 * conversation whose peer name is fixed to "test1". onCreate wires the input bar (text, emoji
 * menu, voice record button, and a plus panel for camera, album, map and tip), starts HTTP loads
 * of quick replies and a VIP flag, and registers msgListener for incoming messages. sendMsg builds
 * an EMMessage by a numeric kind and records send progress in position-keyed maps and lists;
 * DataAdapter.getView reads these to show spinners and resend buttons. getView renders each
 * message of the conversation by parsing its "weichat" and "msgtype" attributes into an order
 * card, a rating card, or a left or right bubble, and while doing so it refreshes the agent
 * nickname and avatar fields. onActivityResult turns photos, chosen images, map addresses and
 * rating results from other screens into messages.
 */
package com.jalmetor.blackcard.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.articlesbean;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;
import com.jalmetor.blackcard.newmain.PersonalActivity;
import com.jalmetor.blackcard.newmain.TouSuActivity;
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.utils.FileUtils;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.RecordButton;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.JalmetorDialogTwo.setOnButton1ClickListener;
import com.jalmetor.blackcard.view.JalmetorDialogTwo.setOnButton2ClickListener;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a single onClick switch handles most of the view ids
 * registered in onCreate; the input field, the send button and the trash icon use their own
 * anonymous listeners instead.
 */
public class ChatRoomActivity extends NetBaseActivity implements OnClickListener {

	/**
	 * Table and column names for the Parse query in asyncGetCurrentUserInfo, which looks up the
	 * agent's nickname and avatar file by chat user name.
	 */
	private static final String CONFIG_AVATAR = "avatar";
	private static final String CONFIG_NICK = "nickname";
	private static final String CONFIG_TABLE_NAME = "hxuser";
	private static final String CONFIG_USERNAME = "username";

	private ImageView backImg, changeImg, faceImg, plusImg, iv_lajitong;
	private ListView listView;
	/**
	 * Static and public, so it is shared across instances; onDestroy clears it only when the
	 * button's context is this activity, so a newer instance's button is not dropped by an older
	 * one being destroyed.
	 */
	public static RecordButton mRecordButton = null;
	private EditText inputContentEdt, ed_sos;
	private Button sendBtn;
	private LinearLayout plusLLay, mapLlay, shang_llay, imgDomainLlay, imgChooseLlay, lin_sos, yongyu_llay,
			lin_changyongyu, lin_addchangyongyu;

	/**
	 * lei is the intent "type" extra that picks the queue name in setUserAttibutes ("1" or "2");
	 * num, name, type, time and id hold the fields of the most recently parsed order card in
	 * getView; top is set to "1" only while a rating result is being sent.
	 */
	private String lei = "", top = "", num = "", name = "", time = "", type = "", qq = "", money = "", qian = "",
			id = "";

	private FrameLayout emojiconMenuContainer;
	protected EaseEmojiconMenuBase emojiconMenu;
	List<EaseEmojiconGroupEntity> emojiconGroupList;
	protected LayoutInflater layoutInflater;
	private LayoutInflater inflater;
	Intent intent;
	private DataAdapter adapter;
	private CircleImageView img_tou;
	private View view_yinying;
	private List<articlesbean> list;
	ListItemView listItemView;
	private MediaPlayer mediaPlayer;
	private String nickname;
	private String touurl;
	private String texts = "";

	/**
	 * The single conversation with toChatUsername; DataAdapter counts and renders rows straight
	 * from its in-memory message list, not from the messages field.
	 */
	private EMConversation conversation;

	/**
	 * Fixed peer name; it is also the key used to delete the conversation in showDialogss.
	 */
	private String toChatUsername = "test1";

	/**
	 * Last address returned by the map screen; getView shows this field on every outgoing location
	 * row rather than the address in the message body.
	 */
	private String addr = "";
	/**
	 * "1" when the album was opened and "2" when the camera was opened, set in onClick before
	 * starting the screen.
	 */
	private String photo = "1";
	/**
	 * 0 for normal rendering; the SOS confirm sets it to 1, and the next getView call then skips
	 * content rendering for its row and sets it back to 0.
	 */
	private int types = 0;
	/**
	 * Phone number typed in the SOS panel; sendMsg(6) sends it as "sos:" followed by the number, a
	 * prefix getView recognises on outgoing text.
	 */
	private String phone = "";
	private Context mContext;
	private TextView sos_quxiao, sos_queding, sos_tv, tousu_tv;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	public static final int TO_SELECT_PHOTO = 3;

	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	/**
	 * Per-row flag for the copy popup (lin_changan), indexed by list position; getCount rebuilds
	 * it as all false whenever the message count changes, and a row click resets every entry to
	 * false.
	 */
	private ArrayList<Boolean> isFuZhi = new ArrayList<Boolean>();

	/**
	 * Local list appended by sendMsg and the message listener; rows are counted and drawn from the
	 * conversation, so this list does not drive the display.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	/**
	 * Request code for the camera intent started in photo(); onActivityResult uses it to look for
	 * the captured file.
	 */
	private static final int TAKE_PICTURE = 1;
	/**
	 * Name of the photo file chosen by photo() or getCameraTempFile(); onActivityResult joins it
	 * with FileUtils.SDPATH to find the captured image.
	 */
	private static String fileName;
	private String imgPath;
	private String imgUrl;
	private String shareUrl;
	private String title;
	private String title1;
	private String w_id;
	private String urls;

	/**
	 * text and start come back from the rating screen; inviteid and service are copied from the
	 * last rating card drawn in getView; all four become the ctrlArgs of the enquiry message built
	 * in sendMsg(5).
	 */
	String text = "", start = "", inviteid = "", service = "";
	JSONObject jj = null;
	/**
	 * ctrlArgs string of the row currently being drawn; getView resets it to "" for each row, and
	 * a length above 4 selects the rating card.
	 */
	String evaluate = "";
	/**
	 * Built when the instance is constructed, while inviteid, service, text and start are still
	 * empty; sendMsg rebuilds or overwrites it before every use.
	 */
	private String str = "{ \"weichat\": {\"ctrlType\": \"enquiry\",\"ctrlArgs\": {\"inviteId\": " + inviteid
			+ ",\"serviceSessionId\": \"" + service + "\",\"detail\": \"" + text + "\",\"summary\": \"" + start
			+ "\"}}}";
	/**
	 * Agent nickname and avatar URL from the Parse lookup; a lookup with no row sets the nickname
	 * to "test1" and the URL to "".
	 */
	private String kefuHeadUrlString = "";
	private String kefuNickString = "";
	private JalmetorDialogTwo jalmetorDialog = null;
	/**
	 * Recording length in milliseconds; sendMsg(3) casts it to int and divides by 1000 for whole
	 * seconds, so 4500 becomes 4.
	 */
	public static long len;// 录音长度
	public static String recordPath = "";// 录音文件路径

	/**
	 * Row widgets stored by list position in getView, so the send callbacks in sendMsg can hide
	 * the spinner or mark a resend button for the row they started on.
	 */
	private Map<Integer, Button> map = new HashMap<>();
	private Map<Integer, ProgressBar> loadingmap = new HashMap<>();
	/**
	 * Positions kept as strings; a message sent at row 7 adds "7" to loadinglist, and on failure
	 * "7" moves to errorlist so getView shows the resend button for that row.
	 */
	private List<String> errorlist = new ArrayList<>();
	private List<String> loadinglist = new ArrayList<>();

	private double longitudeDingwei;
	private double latitudeDingwei;
	private boolean showLoading = false;
	/**
	 * When the intent extra is 1, onCreate keeps the privilege title, share URL, image URL and id,
	 * and sends them as a consult card with sendMsg(7).
	 */
	private int isTeQuan = 0;
	/**
	 * Message count seen by the last getCount call; a different count triggers a rebuild of
	 * isFuZhi.
	 */
	private int last = 0;
	/**
	 * Quick-reply texts from getChangYongYu; changyongyu holds the one just tapped, which
	 * sendMsg(8) sends.
	 */
	private ArrayList<String> changYongYuList = new ArrayList<>();
	private String changyongyu = "";
	/**
	 * Set to 1 when getVip's response has data "1"; setUserAttibutes then adds a "vip" tag to the
	 * visitor info of each message sent after that.
	 */
	private int vip = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chartroom);
		mContext = this;
		inflater = LayoutInflater.from(this);
		// The inflater must be assigned before this call because the quick-reply callback inflates
		// one row per reply with it and adds them to lin_addchangyongyu.
		getChangYongYu();
		getVip();
		sos_tv = (TextView) findViewById(R.id.sos_tv);
		tousu_tv = (TextView) findViewById(R.id.tousu_tv);
		// The user's level string chooses the header action: members of that level see the SOS
		// entry, all others see the complaint entry.
		if (Utils.getLevel(this).equals("云逸会籍")) {
			tousu_tv.setVisibility(View.GONE);
			sos_tv.setVisibility(View.VISIBLE);
		} else {
			tousu_tv.setVisibility(View.VISIBLE);
			sos_tv.setVisibility(View.GONE);
		}
		tousu_tv.setOnClickListener(this);
		// Input mode flag: 0 shows the text field and the voice icon, 1 shows the record button
		// and the keyboard icon; change_img toggles it and the panel handlers reset it to 0.
		tag = 0;

		backImg = (ImageView) findViewById(R.id.back_img);
		backImg.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		sendBtn = (Button) findViewById(R.id.send);
		lin_sos = (LinearLayout) findViewById(R.id.lin_sos);
		yongyu_llay = (LinearLayout) findViewById(R.id.yongyu_llay);
		lin_changyongyu = (LinearLayout) findViewById(R.id.lin_changyongyu);
		lin_addchangyongyu = (LinearLayout) findViewById(R.id.lin_addchangyongyu);
		view_yinying = findViewById(R.id.view_yinying);
		view_yinying.setOnClickListener(this);
		yongyu_llay.setOnClickListener(this);
		ed_sos = (EditText) findViewById(R.id.ed_sos);
		ed_sos.setText(Utils.getPhone(mContext));
		sos_quxiao = (TextView) findViewById(R.id.sos_quxiao);
		sos_queding = (TextView) findViewById(R.id.sos_queding);
		sos_quxiao.setOnClickListener(this);
		sos_queding.setOnClickListener(this);
		sos_tv.setOnClickListener(this);
		changeImg = (ImageView) findViewById(R.id.change_img);
		changeImg.setOnClickListener(this);
		faceImg = (ImageView) findViewById(R.id.face_img);
		faceImg.setOnClickListener(this);
		plusImg = (ImageView) findViewById(R.id.plus_img);
		plusImg.setOnClickListener(this);
		plusLLay = (LinearLayout) findViewById(R.id.plus_llay);
		emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
		layoutInflater = LayoutInflater.from(mContext);
		img_tou = (CircleImageView) findViewById(R.id.img_tou);
		img_tou.setOnClickListener(this);
		list = new ArrayList<articlesbean>();
		iv_lajitong = (ImageView) findViewById(R.id.iv_lajitong);
		// The trash icon asks for confirmation; confirming deletes the conversation and its
		// messages and finishes the screen.
		iv_lajitong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogss("点击确定清除聊天记录并退出本页面");
			}
		});

		intent = getIntent();
		lei = intent.getStringExtra("type");
		isTeQuan = intent.getIntExtra("isTeQuan", 0);

		// The privilege extras are only stored here; the consult card is sent at the end of
		// onCreate, once the adapter and list exist.
		if (isTeQuan == 1) {
			title = getIntent().getStringExtra("title");
			title1 = getIntent().getStringExtra("title1");
			shareUrl = getIntent().getStringExtra("shareUrl");
			imgUrl = getIntent().getStringExtra("img_url");
			w_id = getIntent().getStringExtra("w_id");
			type = "2";

		}

		// The emoji menu is built once from the default emoji group and then placed in its
		// container, which onClick shows or hides.
		if (emojiconMenu == null) {
			emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);
			if (emojiconGroupList == null) {
				emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
				emojiconGroupList.add(
						new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
			}
			((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
		}
		emojiconMenuContainer.addView(emojiconMenu);
		emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

			@Override
			public void onExpressionClicked(EaseEmojicon emojicon) {
				// Big expressions are ignored; for ordinary emoji the text code is turned into an
				// image span and appended at the end of the input.
				if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
					if (emojicon.getEmojiText() != null) {
						inputContentEdt.append(EaseSmileUtils.getSmiledText(mContext, emojicon.getEmojiText()));
					}
				}
			}

			@Override
			public void onDeleteImageClicked() {
				if (!TextUtils.isEmpty(inputContentEdt.getText())) {
					// A synthetic DEL key event makes the field delete the character before the
					// cursor as a soft keyboard would, so an emoji span is removed like ordinary
					// text.
					KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
					inputContentEdt.dispatchKeyEvent(event);
				}
			}
		});

		// 标记点
		mapLlay = (LinearLayout) findViewById(R.id.map_llay);
		mapLlay.setOnClickListener(this);
		// 打赏
		shang_llay = (LinearLayout) findViewById(R.id.shang_llay);
		shang_llay.setOnClickListener(this);
		// 拍照
		imgDomainLlay = (LinearLayout) findViewById(R.id.img_domain_llay);
		imgDomainLlay.setOnClickListener(this);
		// 相册
		imgChooseLlay = (LinearLayout) findViewById(R.id.img_choose_llay);
		imgChooseLlay.setOnClickListener(this);

		mRecordButton = (RecordButton) findViewById(R.id.record_btn);
		initRecord();

		inputContentEdt = (EditText) findViewById(R.id.input_context);
		// Tapping the input closes the plus panel so the keyboard does not open beside it.
		inputContentEdt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				plusLLay.setVisibility(View.GONE);
			}
		});
		inputContentEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whenever the field holds at least one character the send button replaces the
				// plus icon; an empty field brings the plus icon back.
				if (inputContentEdt.getEditableText().toString() != null
						&& inputContentEdt.getEditableText().toString().length() > 0) {
					plusImg.setVisibility(View.GONE);
					sendBtn.setVisibility(View.VISIBLE);
				} else {
					plusImg.setVisibility(View.VISIBLE);
					sendBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		toChatUsername = "test1";

		// The true argument asks the SDK to create the conversation when none exists yet.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				EMConversation.EMConversationType.Chat, true);

		// When messages exist, up to 10 older ones before the first in-memory message are loaded
		// from the local database, and the list field is replaced by what the load returns.
		if (conversation != null && conversation.getAllMessages().size() > 0) {
			messages.add(conversation.getAllMessages().get(0));
			messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().get(0).getMsgId(), 10);

			// Only the first received message in memory is used: its sender is looked up in Parse
			// to fill the agent name and avatar, then the loop stops.
			for (int i = 0; i < conversation.getAllMessages().size(); i++) {
				if (conversation.getAllMessages().get(i).direct() == Direct.RECEIVE) {

					asyncGetCurrentUserInfo(conversation.getAllMessages().get(i).getUserName());

					break;
				}
			}
		}

		adapter = new DataAdapter();
		listView.setAdapter(adapter);

		// Clicking any row closes every copy popup by setting all flags to false and redrawing.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				// 点击效果 全部关闭 复制
				for (int i = 0; i < isFuZhi.size(); i++) {
					isFuZhi.set(i, false);
				}
				adapter.notifyDataSetChanged();
			}
		});

		// Touching the list collapses the keyboard, emoji menu and plus panel and returns to text
		// mode; returning false lets the list still scroll.
		listView.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			public boolean onTouch(View v, MotionEvent event) {
				Utils.hideInput(mContext);
				emojiconMenuContainer.setVisibility(View.GONE);
				tag = 0;
				changeImg.setImageResource(R.drawable.chart_voice);
				mRecordButton.setVisibility(View.GONE);
				inputContentEdt.setVisibility(View.VISIBLE);
				plusLLay.setVisibility(View.GONE);

				return false;
			}
		});

		// Registered here and removed in onDestroy, so incoming messages refresh only this screen
		// while it exists.
		EMClient.getInstance().chatManager().addMessageListener(msgListener);

		sendBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsg(1);
			}
		});
		findView();
		// Sent last because sendMsg needs the adapter, the list view and the input field, all set
		// above.
		if (isTeQuan == 1) {
			sendMsg(7);
		}

	}

	/**
	 * Asks the server whether the user is VIP; only a "data" value of "1" sets vip, while a parse
	 * error or an HTTP error leaves it at 0.
	 */
	public void getVip() {
		TurnClassHttp.getVip(Utils.getUserId(mContext), Utils.getToken(mContext), new HttpVolleyListener() {

			@Override
			public void onSuccess(String result) {

				try {
					Log.i("cececece", result);
					JSONObject jo = new JSONObject(result);
					if (jo.getString("data").equals("1")) {
						vip = 1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String result) {

			}
		});
	}

	/**
	 * Each element of the "data" array becomes one tappable row; tapping stores its co_text, sends
	 * it with sendMsg(8), and fades out the overlay and the quick-reply list.
	 */
	private void getChangYongYu() {
		TurnClassHttp.getChangYongYu(Utils.getUserId(mContext), Utils.getToken(mContext), new HttpVolleyListener() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					final JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						changYongYuList.add(data.getJSONObject(i).getString("co_text"));
						View view = inflater.inflate(R.layout.item_changyongyu, null);
						TextView tv_changyongyu = (TextView) view.findViewById(R.id.tv_changyongyu);
						tv_changyongyu.setText(data.getJSONObject(i).getString("co_text"));
						// A final copy of the loop index so each row's listener reads its own
						// element of the array.
						final int finalI = i;
						tv_changyongyu.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View view) {
								try {
									changyongyu = data.getJSONObject(finalI).getString("co_text");
									sendMsg(8);
									view_yinying.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
									lin_changyongyu
											.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
									view_yinying.setVisibility(View.GONE);
									lin_changyongyu.setVisibility(View.GONE);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						lin_addchangyongyu.addView(view);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(String result) {

			}
		});
	}

	/**
	 * Logs in with the user id as both name and password; on success it loads groups and
	 * conversations and sets Utils.isLogin, which sendMsg checks. Errors are only logged, so the
	 * user has to send again after a failed attempt.
	 */
	private void login() {
		EMClient.getInstance().login(Utils.getUserId(mContext), Utils.getUserId(mContext), new EMCallBack() {// 回调
			@Override
			public void onSuccess() {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				Utils.isLogin = true;
				Log.i("yyyyzzzpppp", "登录聊天服务器成功");

			}

			@Override
			public void onProgress(int progress, String status) {
				Log.i("yyyyzzzpppp", "progress:" + status);
			}

			@Override
			public void onError(int code, String message) {
				Log.i("yyyyzzzpppp", "登录聊天服务器失败" + message);

			}
		});
	}

	/**
	 * Uses notification id 1, so each new message replaces the previous notification; tapping it
	 * opens SplashScreenActivity.
	 */
	private void sendNotification() {
		Intent mainIntent = new Intent(ChatRoomActivity.this, SplashScreenActivity.class);
		PendingIntent mainPendingIntent = PendingIntent.getActivity(ChatRoomActivity.this, 0, mainIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notifyManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		notifyManager.notify(1,
				new NotificationCompat.Builder(ChatRoomActivity.this).setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle("您有新消息").setContentText("管家发来了新消息")
						.setContentIntent(mainPendingIntent).build());
	}

	/**
	 * Reacts only to new chat messages: it refreshes the list, scrolls, vibrates, plays a sound
	 * and posts a notification; the other callbacks do nothing.
	 */
	EMMessageListener msgListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {

			// Appends the conversation's first in-memory message to the local list; the rows
			// themselves are redrawn from the conversation below.
			if (conversation != null && conversation.getAllMessages().size() > 0) {
				ChatRoomActivity.this.messages.add(conversation.getAllMessages().get(0));
			}

			// The refresh is posted to the UI thread because views may only be changed there.
			runOnUiThread(new Runnable() {
				public void run() {
					adapter.setData();
				}
			});

			// 模拟一次滑动，让列表刷新到新消息
			new Thread() {
				@Override
				public void run() {
					final long downTime = SystemClock.currentThreadTimeMillis();
					runOnUiThread(new Runnable() {
						public void run() {
							MotionEvent down = MotionEvent.obtain(downTime, SystemClock.currentThreadTimeMillis(),
									MotionEvent.ACTION_DOWN, 50, 300, 0);
							listView.dispatchTouchEvent(down);
						}
					});
					SystemClock.sleep(50);
					runOnUiThread(new Runnable() {
						public void run() {
							MotionEvent move = MotionEvent.obtain(downTime, SystemClock.currentThreadTimeMillis(),
									MotionEvent.ACTION_MOVE, 50, 220, 0);
							listView.dispatchTouchEvent(move);
						}
					});
					SystemClock.sleep(50);
					runOnUiThread(new Runnable() {
						public void run() {
							MotionEvent up = MotionEvent.obtain(downTime, SystemClock.currentThreadTimeMillis(),
									MotionEvent.ACTION_UP, 50, 220, 0);
							listView.dispatchTouchEvent(up);
						}
					});
				}
			}.start();

			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrator pattern: wait 300 ms, then vibrate for 500 ms; -1 means the pattern does
			// not repeat.
			long[] pattern = { 300, 500 };
			vibrator.vibrate(pattern, -1);
			playVideo();

			if (conversation != null && conversation.getAllMessages().size() > 0) {
				EMMessage message = conversation.getAllMessages().get(0);
			}

			sendNotification();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDelivered(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	/**
	 * Plays the raw "voice" sound as an alert for an incoming message. Any earlier player is
	 * released first; if loading the resource fails the player is set to null and nothing plays,
	 * and it plays only when the ringer mode is normal, not silent or vibrate.
	 */
	private void playVideo() {

		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Rewinds after playback ends so the same player could be started again from the
				// beginning.
				mp.seekTo(0);
			}
		});
		AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.voice);
		try {
			mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			mediaPlayer.setVolume(1.0f, 1.0f);
			mediaPlayer.prepare();
		} catch (IOException ioe) {
			mediaPlayer = null;
		}
		if (mediaPlayer != null && (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)) {
			mediaPlayer.start();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and page start calls for the analytics SDK are paired across onPause and
		// onResume under the same page name.
		MobclickAgent.onPageEnd("ChatRoomActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChatRoomActivity"); // 统计页面ChatRoomActivity
		MobclickAgent.onResume(this);
	}

	/**
	 * The left button only closes the dialog; the right button closes it, deletes the conversation
	 * together with its stored messages (the true argument), and finishes the activity.
	 */
	private void showDialogss(String str) {
		jalmetorDialog = JalmetorDialogTwo.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setMainTitle(R.string.app_name);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button btn) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button btn) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
				finish();
			}
		});
		jalmetorDialog.show();
	}

	/** 初始化录音控件 */
	private void initRecord() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = sdf.format(date) + ".amr";

		File fileFolder = new File(FileUtils.SDPATHVoice);// 指定要创建的目录
		if (!fileFolder.exists()) {
			fileFolder.mkdirs();
		}

		File jpgFile = new File(fileFolder, filename);
		recordPath = jpgFile.getAbsolutePath();

		mRecordButton.setSavePath(recordPath);
		// When recording ends, sendMsg(3) sends the file at the static recordPath with the length
		// held in len.
		mRecordButton.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

			public void onFinishedRecord(String audioPath) {
				Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
				sendMsg(3);
			}
		});
		mRecordButton.setEnabled(true);
	}

	/**
	 * 设置访客属性
	 * 
	 * @param message
	 */
	private void setUserAttibutes(EMMessage message) {
		JSONObject weichatJson = new JSONObject();
		JSONObject visitorJson = new JSONObject();
		try {
			visitorJson.put("trueName", "");
			visitorJson.put("qq", "");
			visitorJson.put("companyName", "环信");
			visitorJson.put("userNickname", "");
			visitorJson.put("description", "集成客服");
			visitorJson.put("email", "");
			if (vip == 1) {
				JSONArray tags = new JSONArray();
				tags.put("vip");
				visitorJson.put("tags", tags);
			}
			if (lei.equals("1")) {
				weichatJson.put("queueName", "青年黑卡客服组");
			} else if (lei.equals("2")) {
				weichatJson.put("queueName", "黑卡管家运营组");
			}
			weichatJson.put("visitor", visitorJson);
			message.setAttribute("weichat", weichatJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds and sends one message by kind: 1 text from the input (or a rating when top is set), 2
	 * the image at imgPath, 3 the recording, 4 text, 5 a rating enquiry, 6 an SOS phone, 7 a
	 * privilege consult card, 8 a quick reply, any other value text. The parameter shadows the tag
	 * field.
	 */
	private void sendMsg(int tag) {
		if (Utils.isLogin) {
			EMMessage message = null;
			switch (tag) {
			case 1:
				// top is non-empty only during a rating result, so in that case kind 1 sends the
				// fixed rating text with the enquiry JSON in "ext" instead of the input.
				if (top.length() > 0) {
					message = EMMessage.createTxtSendMessage("评价成功", toChatUsername);
					System.out.println("ds==" + text + start + inviteid + service);
					str = "{ \"weichat\": {\"ctrlType\": \"enquiry\",\"ctrlArgs\": {\"inviteId\": " + inviteid
							+ ",\"serviceSessionId\": \"" + service + "\",\"detail\": \"" + text + "\",\"summary\": \""
							+ start + "\"}}}";

					message.setAttribute("ext", str);
					top = "";
					System.out.println("ds==" + str);
				} else {
					message = EMMessage.createTxtSendMessage(inputContentEdt.getText().toString(), toChatUsername);
				}

				break;
			case 2:
				message = EMMessage.createImageSendMessage(imgPath, false, toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;
			case 3:
				// Duration in whole seconds for the SDK, taken from the millisecond value len.
				message = EMMessage.createVoiceSendMessage(recordPath, (int) len / 1000, toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;
			case 4:

				message = EMMessage.createTxtSendMessage(inputContentEdt.getText().toString(), toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;
			case 5:
				message = EMMessage.createTxtSendMessage("评价成功", toChatUsername);

				// The enquiry is built as real JSON objects with ctrlType "enquiry" and the invite
				// id, session id, detail and summary gathered from the rating card and the rating
				// screen.
				JSONObject jsonWeiChat = new JSONObject();
				JSONObject jsonCtrlArgs = new JSONObject();

				try {
					jsonCtrlArgs.put("inviteId", inviteid);

					jsonCtrlArgs.put("serviceSessionId", service);
					jsonCtrlArgs.put("detail", text);

					jsonCtrlArgs.put("summary", start);

					jsonWeiChat.put("ctrlType", "enquiry");
					jsonWeiChat.put("ctrlArgs", jsonCtrlArgs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				message.setAttribute("weichat", jsonWeiChat);

				break;
			case 6:
				// 发送手机号
				message = EMMessage.createTxtSendMessage("sos:" + phone, toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;
			case 7:
				// 发送服务咨询
				JSONObject object = null;
				try {
					object = new JSONObject();
					object.put("title", title);
					object.put("title1", title1);
					object.put("shareUrl", shareUrl);
					object.put("imgUrl", imgUrl);
					object.put("w_id", w_id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The 5-character prefix is followed by the JSON text; getView strips exactly
				// those 5 characters and parses the rest to draw the consult card.
				message = EMMessage.createTxtSendMessage("服务咨询:" + object.toString(), toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);

				break;
			case 8:
				message = EMMessage.createTxtSendMessage(changyongyu, toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;

			default:
				message = EMMessage.createTxtSendMessage(inputContentEdt.getText().toString(), toChatUsername);
				str = "weichat:{visitor:{tags:[vip]}}";
				message.setAttribute("visitor", str);
				break;
			}

			// Skipped while top is "1" because kind 5 already set its own "weichat" enquiry
			// object, which setUserAttibutes would replace.
			if (!top.equals("1")) {
				setUserAttibutes(message);
			}

			messages.add(message);

			adapter.notifyDataSetChanged();

			// 更新listview显示数据
			final int num = listView.getCount() - 1;
			listView.setSelection(num);

			// Cleared after the message is built, since kinds 1, 4 and the default read their text
			// from this field.
			inputContentEdt.setText("");
			loadinglist.add(num + "");
			final EMMessage message1 = message;
			// The callback is attached before sendMessage so the outcome is reported; its work is
			// posted to the UI thread because it changes views.
			message.setMessageStatusCallback(new EMCallBack() {
				public void onSuccess() {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(ChatRoomActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
							// On success the spinner of the row is hidden and the position is
							// removed from the loading and error lists.
							if (loadingmap != null && loadingmap.size() > num) {
								ProgressBar loading = loadingmap.get(num);
								if (loading != null) {
									loading.setVisibility(View.GONE);
								}
							}
							loadingmap.remove(num);
							loadinglist.remove(num + "");
							if (errorlist.contains(num + "")) {
								errorlist.remove(num + "");
							}
						}
					});
				}

				public void onError(int code, final String message) {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Log.i("yyyyyyyyyyy", message);
							Toast.makeText(ChatRoomActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
							// On failure the message is removed from the conversation so its row
							// disappears; the position is added to errorlist only if a resend
							// button was recorded for that row.
							conversation.removeMessage(message1.getMsgId());
							adapter.notifyDataSetChanged();
							ProgressBar loading = loadingmap.get(num);
							if (loading != null) {
								loading.setVisibility(View.GONE);
							}
							loadingmap.remove(num);
							loadinglist.remove(num + "");
							final Button btn = map.get(num);
							if (btn != null) {
								errorlist.add(num + "");
								btn.setTag(num + "");
							}
						}
					});
				}

				public void onProgress(int progress, String status) {
				}
			});
			EMClient.getInstance().chatManager().sendMessage(message);
		} else {
			Utils.toast(mContext, "聊天服务器连接中，请稍后");
			login();
		}
	}

	/**
	 * Back first closes the emoji menu or the plus panel and returns to text mode; only when
	 * neither is open does it finish the screen. The key is always reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
				emojiconMenuContainer.setVisibility(View.GONE);
				Utils.hideInput(mContext);

				plusLLay.setVisibility(View.GONE);
				tag = 0;
				changeImg.setImageResource(R.drawable.chart_voice);
				mRecordButton.setVisibility(View.GONE);
				inputContentEdt.setVisibility(View.VISIBLE);
			} else if (plusLLay.getVisibility() == View.VISIBLE) {
				plusLLay.setVisibility(View.GONE);
				Utils.hideInput(mContext);
				emojiconMenuContainer.setVisibility(View.GONE);
				tag = 0;
				changeImg.setImageResource(R.drawable.chart_voice);
				mRecordButton.setVisibility(View.GONE);
				inputContentEdt.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private int tag;

	/**
	 * Handles header actions, panel toggles, permission checks, the SOS panel and the quick-reply
	 * overlay, keyed by view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			Utils.hideInput(mContext);
			finish();
			break;
		case R.id.img_tou:
			// The agent profile opens only after a nickname has been parsed from an agent message
			// in getView.
			if (nickname != null && nickname.length() > 0) {
				Intent intent = new Intent(mContext, GuanJiaActivity.class);
				intent.putExtra("name", nickname);
				intent.putExtra("num", num);
				intent.putExtra("url", touurl);
				mContext.startActivity(intent);
			}
			break;
		case R.id.tousu_tv:
			Intent intent = new Intent(mContext, TouSuActivity.class);
			startActivity(intent);
			break;
		case R.id.sos_tv:
			lin_sos.setVisibility(View.VISIBLE);
			break;
		// 附加层存图片和照相
		case R.id.plus_img:

			// Both storage and camera must be granted for this package; otherwise the app settings
			// page opens with a hint instead of the panel.
			int per = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
					"com.jalmetor.blackcard");
			int per1 = getPackageManager().checkPermission("android.permission.CAMERA", "com.jalmetor.blackcard");
			if (per == PackageManager.PERMISSION_GRANTED && per1 == PackageManager.PERMISSION_GRANTED) {
				Utils.hideInput(mContext);
				emojiconMenuContainer.setVisibility(View.GONE);
				tag = 0;
				changeImg.setImageResource(R.drawable.chart_voice);
				mRecordButton.setVisibility(View.GONE);
				inputContentEdt.setVisibility(View.VISIBLE);
				// Each tap toggles the plus panel after closing the keyboard and emoji menu and
				// returning to text mode.
				if (plusLLay.getVisibility() == View.VISIBLE) {
					plusLLay.setVisibility(View.GONE);
				} else {
					plusLLay.setVisibility(View.VISIBLE);
				}
			} else {
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(in);
				Utils.toast(mContext, "请手机前往权限设置页面打开存储和相机权限");
			}
			break;
		// 显示表情
		case R.id.face_img:
			Utils.hideInput(mContext);
			plusLLay.setVisibility(View.GONE);
			tag = 0;
			changeImg.setImageResource(R.drawable.chart_voice);
			mRecordButton.setVisibility(View.GONE);
			inputContentEdt.setVisibility(View.VISIBLE);

			if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
				emojiconMenuContainer.setVisibility(View.GONE);
			} else {
				emojiconMenuContainer.setVisibility(View.VISIBLE);
			}

			break;
		// 录音
		case R.id.change_img:
			// Voice mode needs microphone and storage permission; without them the settings page
			// opens instead.
			int per2 = getPackageManager().checkPermission("android.permission.RECORD_AUDIO", "com.jalmetor.blackcard");
			int per3 = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
					"com.jalmetor.blackcard");
			if (per2 == PackageManager.PERMISSION_GRANTED && per3 == PackageManager.PERMISSION_GRANTED) {
				Utils.hideInput(mContext);
				plusLLay.setVisibility(View.GONE);
				emojiconMenuContainer.setVisibility(View.GONE);
				// Switches between the record button (tag 1) and the text field (tag 0), changing
				// the icon to match.
				if (tag == 0) {
					tag = 1;
					changeImg.setImageResource(R.drawable.chart_key);
					mRecordButton.setVisibility(View.VISIBLE);
					inputContentEdt.setVisibility(View.GONE);
				} else {
					tag = 0;
					changeImg.setImageResource(R.drawable.chart_voice);
					mRecordButton.setVisibility(View.GONE);
					inputContentEdt.setVisibility(View.VISIBLE);
				}
			} else {
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(in);
				Utils.toast(mContext, "请手机前往权限设置页面打开麦克风和存储权限");
			}

			break;
		// 相册
		case R.id.img_choose_llay:
			photo = "1";
			Intent chooseImg = new Intent(mContext, MultiImageChooserActivity.class);
			// The chooser returns a "Files" list limited to one entry under request code 100.
			chooseImg.putExtra("MaxSize", 1);
			startActivityForResult(chooseImg, 100);
			break;
		// 拍照
		case R.id.img_domain_llay:
			photo = "2";
			photo();

			break;
		// 标记点
		case R.id.map_llay:

			int per6 = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
					"com.jalmetor.blackcard");
			int per7 = getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION",
					"com.jalmetor.blackcard");
			if (per6 == PackageManager.PERMISSION_GRANTED && per7 == PackageManager.PERMISSION_GRANTED) {
				// The map screen returns its address as "locationAddress" under request code 101.
				Intent map = new Intent(mContext, MapActivityTest.class);
				startActivityForResult(map, 101);
			} else {
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(in);
				Utils.toast(mContext, "请手机前往权限设置页面打开定位和存储权限");
			}

			break;
		case R.id.shang_llay:
			if (nickname != null && nickname.length() > 0) {
				// The tip screen also uses request code 100; onActivityResult reads a "Files" list
				// only when result data is present.
				Intent shang = new Intent(ChatRoomActivity.this, DaShangActivity.class);
				shang.putExtra("guanjia", nickname);
				startActivityForResult(shang, 100);
			} else {
				Toast.makeText(ChatRoomActivity.this, "请先接入管家为您服务后再进行打赏!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.yongyu_llay:
			view_yinying.setVisibility(View.VISIBLE);
			lin_changyongyu.setVisibility(View.VISIBLE);
			view_yinying.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
			lin_changyongyu.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
			break;
		case R.id.sos_quxiao:
			lin_sos.setVisibility(View.GONE);
			ed_sos.setText("");
			break;

		case R.id.sos_queding:
			// Exactly 11 characters are accepted, so a 10-character entry shows the error toast.
			if (ed_sos.getText().toString() != null && ed_sos.getText().toString().length() == 11) {
				lin_sos.setVisibility(View.GONE);
				phone = ed_sos.getText().toString();
				adapter.notifyDataSetChanged();
				// Setting types to 1 before the send makes the next getView call skip content
				// rendering for its row and reset types to 0.
				types = 1;
				sendMsg(6);
				// sendSos reads the number from ed_sos, so it must run before the field is cleared
				// on the next line.
				sendSos();
				ed_sos.setText("");
			} else {
				Utils.toast(this, "请正确输入手机号码");
			}
			break;
		case R.id.view_yinying:

			view_yinying.setVisibility(View.GONE);
			lin_changyongyu.setVisibility(View.GONE);
			view_yinying.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
			lin_changyongyu.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));

			break;
		default:
			break;
		}
	}

	/**
	 * Posts the SOS number to the server; a "result" of "1" shows a confirmation toast, and errors
	 * are ignored.
	 */
	public void sendSos() {
		TurnClassHttp.setSoS(Utils.getUserId(mContext), Utils.getToken(mContext), ed_sos.getText().toString(),
				new HttpVolleyListener() {

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject jo = new JSONObject(result);
							if (jo.getString("result").equals("1")) {
								Utils.toast(mContext, "发送成功，管家会尽快与您取得联系");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(String result) {

					}
				});
	}

	/**
	 * Before Android N the camera gets a file Uri; from N on it gets a content Uri for a new media
	 * row whose data path is SDPATH plus fileName, because N and later reject file Uris passed to
	 * other apps.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		} else {
			ContentValues contentValues = new ContentValues(1);
			// A millisecond timestamp plus ".PNG" gives each capture its own name;
			// onActivityResult rebuilds the same path from fileName.
			fileName = String.valueOf(System.currentTimeMillis()) + ".PNG";
			contentValues.put(MediaStore.MediaColumns.DATA, new File(FileUtils.SDPATH + fileName).getAbsolutePath());
			Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					contentValues);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * 用当前时间给取得的原始图片命名
	 */
	private Uri getCameraTempFile() {
		// Creates the photo directory when missing and returns a file Uri inside it named by the
		// current milliseconds.
		File savedir = new File(FileUtils.SDPATH);
		if (!savedir.exists()) {
			savedir.mkdirs();
		}
		fileName = String.valueOf(System.currentTimeMillis()) + ".PNG";
		return Uri.fromFile(new File(FileUtils.SDPATH + fileName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first switch reacts to result code 10 from the rating screen: top is set to "1" so
		// the rating message keeps its own attributes, and is cleared right after the send.
		switch (resultCode) {
		case 10:
			top = "1";

			text = data.getStringExtra("text");
			start = data.getStringExtra("start");
			System.out.println("ddfd===" + evaluate);
			sendMsg(5);
			top = "";
			break;
		default:
			break;
		}
		// The second switch routes by request code: camera photo, chosen image, or map address.
		switch (requestCode) {
		case TAKE_PICTURE:
			// The result code is not checked; the existence of the file decides whether a photo
			// was taken, so a cancelled capture sends nothing.
			File file = new File(FileUtils.SDPATH + fileName);
			if (file.exists()) {
				imgPath = FileUtils.SDPATH + fileName;
				sendMsg(2);
			}
			break;
		case 100:
			if (data != null) {
				ArrayList<String> files = data.getStringArrayListExtra("Files");
				// Only the first file is used, matching the MaxSize of 1 given to the chooser.
				imgPath = files.get(0);
				File file1 = new File(imgPath);
				if (file1.exists()) {
					sendMsg(2);
				}

			}
			break;

		case 101:
			if (data != null) {
				addr = data.getStringExtra("locationAddress");
				// The address is placed in the input and sent as ordinary text through kind 1,
				// which reads the input field.
				inputContentEdt.setText(addr);
				sendMsg(1);
			}
			break;
		default:
			break;
		}

	}

	private MediaPlayer player;

	/**
	 * Acts as a toggle: a tap while a clip is playing stops and releases the player; otherwise a
	 * new player streams the URL and starts once asynchronous preparation finishes, so the UI
	 * thread does not wait.
	 */
	private void playRecord(String url) {
		try {
			if (player != null && player.isPlaying()) {
				player.pause();
				player.stop();
				player.release();
				player = null;
			} else {
				if (player != null) {
					player.release();
				}
				player = new MediaPlayer();
				player.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
					}
				});
				player.setDataSource(url);
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				player.prepareAsync();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the chat listener and releases both players so no callback or audio outlives
		// the screen.
		if (msgListener != null) {
			EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		}
		if (player != null) {
			player.release();
			player = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mRecordButton != null && mRecordButton.getContext() == this) {
			mRecordButton = null;
		}
		super.onDestroy();
	}

	private void findView() {
	}

	// 填充适配器数据
	private class DataAdapter extends BaseAdapter {

		/**
		 * Returns the conversation's in-memory message count, or 0 without one. When the count
		 * differs from last it resets isFuZhi to that many false entries; going from 5 to 6
		 * messages leaves 6 false flags.
		 */
		public int getCount() {
			int num = 0;
			if (conversation != null && last == 0 && isFuZhi != null && isFuZhi.size() > 0) {
				last = conversation.getAllMessages().size();
				isFuZhi.clear();
				for (int i = 0; i < conversation.getAllMessages().size(); i++) {
					isFuZhi.add(false);
				}
			} else {
				if (conversation != null && conversation.getAllMessages().size() > 0) {
					if (last != conversation.getAllMessages().size()) {
						last = conversation.getAllMessages().size();
						isFuZhi.clear();
						for (int i = 0; i < conversation.getAllMessages().size(); i++) {
							isFuZhi.add(false);
						}
					}
				}
			}
			if (conversation != null && conversation.getAllMessages().size() > 0) {
				num = conversation.getAllMessages().size();
			}

			return num;
		}

		/**
		 * Refresh entry point used by the message listener after it switches to the UI thread.
		 */
		public void setData() {
			this.notifyDataSetChanged();
		}

		public Object getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row for every call without reusing convertView, hides the time, left
		 * and right blocks, then shows the one that fits the message.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = LayoutInflater.from(mContext).inflate(R.layout.listview_item, null);

			listItemView = new ListItemView();

			RelativeLayout timeRlay = (RelativeLayout) v.findViewById(R.id.time_rlay);
			// 管家回复消息数据布局
			final TextView tvzdynum = (TextView) v.findViewById(R.id.tvzdynum);
			final TextView tvzdyname = (TextView) v.findViewById(R.id.tvzdyname);
			final TextView tvzdytype = (TextView) v.findViewById(R.id.tvzdytype);
			final TextView tvzdytime = (TextView) v.findViewById(R.id.zdytime);
			final TextView tvzdymoney = (TextView) v.findViewById(R.id.tvzdymoney);
			final TextView tvzdyqian = (TextView) v.findViewById(R.id.tvzdyqian);
			RelativeLayout rlzdy = (RelativeLayout) v.findViewById(R.id.rlzdy);

			RelativeLayout zdyrl = (RelativeLayout) v.findViewById(R.id.zdyrl);

			RelativeLayout leftRlay = (RelativeLayout) v.findViewById(R.id.left_rlay);
			CircleImageView leftHeadImg = (CircleImageView) v.findViewById(R.id.head_img_left);
			TextView leftNameTv = (TextView) v.findViewById(R.id.name_tv_left);
			final TextView leftTextTv = (TextView) v.findViewById(R.id.text_tv_left);

			RelativeLayout leftImgRlay = (RelativeLayout) v.findViewById(R.id.img_rlay_left);
			final ImageView leftImgImg = (ImageView) v.findViewById(R.id.img_img_left);

			RelativeLayout leftVoiceRlay = (RelativeLayout) v.findViewById(R.id.voice_lay_left);
			final TextView leftVoiceTv = (TextView) v.findViewById(R.id.voice_tv_left);

			RelativeLayout leftMapRlay = (RelativeLayout) v.findViewById(R.id.map_rlay_left);
			final TextView leftMapTv = (TextView) v.findViewById(R.id.map_tv_left);

			RelativeLayout rightRlay = (RelativeLayout) v.findViewById(R.id.right_rlay);
			CircleImageView rightHeadImg = (CircleImageView) v.findViewById(R.id.head_img_right);
			TextView rightNameTv = (TextView) v.findViewById(R.id.name_tv_right);
			final TextView rightTextTv = (TextView) v.findViewById(R.id.text_tv_right);

			RelativeLayout rightImgRlay = (RelativeLayout) v.findViewById(R.id.img_rlay_right);
			ImageView rightImgImg = (ImageView) v.findViewById(R.id.img_img_right);

			RelativeLayout rightVoiceRlay = (RelativeLayout) v.findViewById(R.id.voice_lay_right);
			final TextView rightVoiceTv = (TextView) v.findViewById(R.id.voice_tv_right);

			RelativeLayout rightMapRlay = (RelativeLayout) v.findViewById(R.id.map_rlay_right);
			TextView rightMapTv = (TextView) v.findViewById(R.id.map_tv_right);
			// 发送失败布局控件
			Button resend_btn = (Button) v.findViewById(R.id.resend_btn);
			TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);

			ProgressBar progress = (ProgressBar) v.findViewById(R.id.loading);

			final LinearLayout lin_changan = (LinearLayout) v.findViewById(R.id.lin_changan);
			final LinearLayout lin_changan1 = (LinearLayout) v.findViewById(R.id.lin_changan1);
			RelativeLayout rela_sos = (RelativeLayout) v.findViewById(R.id.rela_sos);

			RelativeLayout rela_tequan = (RelativeLayout) v.findViewById(R.id.rela_tequan);
			ZqNetWorkImageView iv_tequan = (ZqNetWorkImageView) v.findViewById(R.id.iv_tequan);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
			TextView tv_title1 = (TextView) v.findViewById(R.id.tv_title1);

			// The position check guards against flags not yet resized to the current message
			// count.
			if (isFuZhi != null && isFuZhi.size()> 0&&position < isFuZhi.size()) {
				if (isFuZhi.get(position)) {
					lin_changan.setVisibility(View.VISIBLE);
					lin_changan1.setVisibility(View.VISIBLE);
				} else {
					lin_changan.setVisibility(View.GONE);
					lin_changan1.setVisibility(View.GONE);
				}

			}
			// A long press copies the bubble text to the clipboard and hides the copy popup.
			rightTextTv.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(rightTextTv.getText());
					lin_changan.setVisibility(View.GONE);
					lin_changan1.setVisibility(View.GONE);
					Utils.showToast(mContext, "内容已复制");

					return true;
				}
			});
			leftTextTv.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(leftTextTv.getText());
					lin_changan.setVisibility(View.GONE);
					lin_changan1.setVisibility(View.GONE);
					Utils.showToast(mContext, "内容已复制");

					return true;
				}
			});

			// Spinner and resend button follow the string-keyed position lists maintained by
			// sendMsg.
			if (loadinglist.contains(position + "")) {
				progress.setVisibility(View.VISIBLE);
			} else {
				progress.setVisibility(View.GONE);
			}
			if (errorlist.contains(position + "")) {
				resend_btn.setVisibility(View.VISIBLE);
			} else {
				resend_btn.setVisibility(View.GONE);
			}
			resend_btn.setTag(position + "");

			timeRlay.setVisibility(View.GONE);
			leftRlay.setVisibility(View.GONE);
			rightRlay.setVisibility(View.GONE);
			// 管家回复
			EMMessage message = conversation.getAllMessages().get(position);
			String weichat = "";
			String msgType = "";
			try {
				// Each attribute is read as a JSON object and turned into a string; a missing
				// attribute throws, leaving "" for it and for any attribute after it.
				weichat = "" + message.getJSONObjectAttribute("weichat");
				msgType = "" + message.getJSONObjectAttribute("msgtype");
				String ctrlArgs = "" + message.getJSONObjectAttribute("ctrlArgs");
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
			evaluate = "";
			try {
				// evaluate takes the weichat object's "ctrlArgs" text; without one it stays "".
				JSONObject json = new JSONObject(weichat);
				evaluate = json.getString("ctrlArgs");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			System.out.println("evaluate===" + evaluate);
			System.out.println("evaluate===" + evaluate.length());
			// Sets nickname and touurl from the weichat "agent" block of this row, so the agent
			// info reflects the latest row drawn that carries one.
			getdate(weichat);

			// The avatar value is prefixed with "http:" before loading.
			String touxiang = "http:" + touurl;

			rela_sos.setVisibility(View.GONE);
			rela_tequan.setVisibility(View.GONE);
			if (types == 0) {
				// Any msgtype attribute makes the row an order card built from news.articles[0].
				if (msgType.length() > 0) {
					asyncLoadImageGird(leftHeadImg, "http:" + touurl);
					asyncLoadImageGird(img_tou, "http:" + touurl);
					urls = touurl;

					String integerPart = "";
					String decimalPart = "";
					try {
						JSONObject jo = new JSONObject(msgType);
						String news = jo.getString("news");
						JSONObject jo1 = new JSONObject(news);
						JSONArray ja = jo1.getJSONArray("articles");
						JSONObject jo2 = ja.getJSONObject(0);
						num = jo2.getString("orderno");
						name = jo2.getString("ordername");
						type = jo2.getString("orderstate");
						time = jo2.getString("ordertime");
						id = jo2.getString("orderid");
						String price = jo2.getString("orderprice");
						int last = price.length();
						integerPart = price.trim();
						// 按小数点拆分价格
						for (int i = 0; i < price.length(); i++) {
							if (price.substring(i, i + 1).equals(".")) {
								integerPart = price.substring(0, i).trim();
								decimalPart = price.substring(i + 1, last).trim();
							}
						}

					} catch (Exception e) {
					}

					leftNameTv.setText(nickname);
					tvzdynum.setText(num);
					tvzdyname.setText(name);
					tvzdytype.setText(type);
					tvzdytime.setText(time);
					tvzdymoney.setText(integerPart + ".");
					tvzdyqian.setText(decimalPart);

					timeRlay.setVisibility(View.GONE);
					leftRlay.setVisibility(View.VISIBLE);
					rightRlay.setVisibility(View.GONE);
					leftTextTv.setVisibility(View.GONE);
					leftVoiceRlay.setVisibility(View.GONE);
					leftImgRlay.setVisibility(View.GONE);
					leftMapRlay.setVisibility(View.GONE);
					rlzdy.setVisibility(View.VISIBLE);
					zdyrl.setVisibility(View.GONE);
					// The id field is read when tapped, so it is the id of the most recently
					// parsed order card.
					rlzdy.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, OrderAllActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);

						}
					});

				} else if (conversation.getAllMessages().get(position).direct() == EMMessage.Direct.RECEIVE
						&& evaluate.length() > 4 && evaluate != null) {

					timeRlay.setVisibility(View.GONE);
					leftRlay.setVisibility(View.VISIBLE);
					rightRlay.setVisibility(View.GONE);
					leftTextTv.setVisibility(View.GONE);
					leftVoiceRlay.setVisibility(View.GONE);
					leftImgRlay.setVisibility(View.GONE);
					leftMapRlay.setVisibility(View.GONE);
					rlzdy.setVisibility(View.GONE);
					zdyrl.setVisibility(View.VISIBLE);
					leftNameTv.setText(nickname);
					asyncLoadImageGird(leftHeadImg, touxiang);
					asyncLoadImageGird(img_tou, "http:" + touurl);
					try {
						// The invite id and session id are stored in fields so a later rating
						// result can be sent back with them by sendMsg(5).
						jj = new JSONObject(evaluate);
						inviteid = jj.getString("inviteId");
						service = jj.getString("serviceSessionId");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println("invt===" + inviteid);

					final String image = "http:" + touurl;
					zdyrl.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, Evaluate_Activity.class);
							intent.putExtra("name", nickname);
							intent.putExtra("img", image);
							// The rating screen's answer arrives in onActivityResult as result
							// code 10, whatever the request code.
							startActivityForResult(intent, 107);

						}
					});

				} else {
					zdyrl.setVisibility(View.GONE);
					rlzdy.setVisibility(View.GONE);
					// Received messages are drawn on the left with the agent avatar.
					if (conversation.getAllMessages().get(position).direct() == Direct.RECEIVE) {// accept
																									// message
						timeRlay.setVisibility(View.GONE);
						leftRlay.setVisibility(View.VISIBLE);
						rightRlay.setVisibility(View.GONE);
						asyncLoadImageGird(leftHeadImg, "http:" + touurl);
						asyncLoadImageGird(img_tou, "http:" + touurl);
						if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.TXT) {
							EMTextMessageBody body = (EMTextMessageBody) conversation.getAllMessages().get(position)
									.getBody();
							Spannable span = EaseSmileUtils.getSmiledText(mContext, body.getMessage());

							// 设置内容
							leftNameTv.setText(nickname);

							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.VISIBLE);
							rightRlay.setVisibility(View.GONE);

							leftTextTv.setVisibility(View.VISIBLE);
							leftVoiceRlay.setVisibility(View.GONE);
							leftImgRlay.setVisibility(View.GONE);
							leftMapRlay.setVisibility(View.GONE);

							leftTextTv.setText(span, TextView.BufferType.SPANNABLE);
							leftTextTv.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Links are found only when the bubble is tapped; the first
									// web URL opens in JieDaiActivity, and text without one is
									// just logged.
									if (Linkify.addLinks(leftTextTv, Linkify.WEB_URLS)) {
										Spannable sp = (Spannable) leftTextTv.getText();
										URLSpan[] spans = sp.getSpans(0, leftTextTv.getText().toString().length() - 1,
												URLSpan.class);// 可得到地址
										if (spans != null && spans.length > 0) {
											Intent intent = new Intent(mContext, JieDaiActivity.class);
											intent.putExtra("url", spans[0].getURL());
											startActivity(intent);
										}

									} else {

										Log.i("yyyyzzzzpppp", "错误" + leftTextTv.getText().toString());

									}

								}
							});

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.LOCATION) {
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.VISIBLE);
							rightRlay.setVisibility(View.GONE);

							leftTextTv.setVisibility(View.GONE);
							leftVoiceRlay.setVisibility(View.GONE);
							leftImgRlay.setVisibility(View.GONE);
							leftMapRlay.setVisibility(View.VISIBLE);

							leftMapTv.setText(
									((EMLocationMessageBody) conversation.getAllMessages().get(position).getBody())
											.getAddress());

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.IMAGE) {
							final EMImageMessageBody body = (EMImageMessageBody) conversation.getAllMessages()
									.get(position).getBody();
							leftImgRlay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// The viewer gets a one-element list holding the thumbnail
									// URL.
									String img = body.getThumbnailUrl() + "";
									Intent imgIntent = new Intent();
									imgIntent.setClass(mContext, ImageListShowActivity.class);
									mHomeAD = new ArrayList<>(1);
									mHomeAD.add(img);
									imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
									imgIntent.putExtra("position", 0);
									mContext.startActivity(imgIntent);

								}
							});
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.VISIBLE);
							rightRlay.setVisibility(View.GONE);

							leftTextTv.setVisibility(View.GONE);
							leftVoiceRlay.setVisibility(View.GONE);
							leftImgRlay.setVisibility(View.VISIBLE);
							leftMapRlay.setVisibility(View.GONE);

							leftNameTv.setText(nickname);
							asyncLoadImageGird(leftImgImg, body.getThumbnailUrl());

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.VOICE) {

							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.VISIBLE);
							rightRlay.setVisibility(View.GONE);

							leftTextTv.setVisibility(View.GONE);
							leftVoiceRlay.setVisibility(View.VISIBLE);
							leftImgRlay.setVisibility(View.GONE);
							leftMapRlay.setVisibility(View.GONE);

							final EMVoiceMessageBody body = (EMVoiceMessageBody) conversation.getAllMessages()
									.get(position).getBody();

							leftNameTv.setText(nickname);
							leftVoiceTv.setText(body.getLength() + "");
							leftVoiceRlay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Received voice plays from its remote URL via playRecord.
									playRecord(body.getRemoteUrl());
								}
							});

						} else {
							leftRlay.setVisibility(View.GONE);
							leftTextTv.setVisibility(View.GONE);
							leftVoiceRlay.setVisibility(View.GONE);
							leftImgRlay.setVisibility(View.GONE);
							leftMapRlay.setVisibility(View.GONE);
						}
					} else {// send message
						timeRlay.setVisibility(View.GONE);
						leftRlay.setVisibility(View.GONE);
						rightRlay.setVisibility(View.VISIBLE);

						// Sent messages are drawn on the right with the user's own avatar.
						asyncLoadImageGird(rightHeadImg, Utils.getUserHead(mContext));

						if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.TXT) {
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.GONE);
							rightRlay.setVisibility(View.VISIBLE);

							rightTextTv.setVisibility(View.GONE);
							rightVoiceRlay.setVisibility(View.GONE);
							rightImgRlay.setVisibility(View.GONE);
							rightMapRlay.setVisibility(View.GONE);

							EMTextMessageBody body = (EMTextMessageBody) conversation.getAllMessages().get(position)
									.getBody();
							rightNameTv.setText(Utils.getUserName(mContext));
							Spannable span = EaseSmileUtils.getSmiledText(mContext, body.getMessage());

							// A body starting with "sos:" is drawn as an SOS card showing what
							// follows; "sos:123" shows "123".
							if (body.getMessage().length() > 4
									&& body.getMessage().substring(0, 4).equals("sos:")) {
								rela_sos.setVisibility(View.VISIBLE);
								rightHeadImg.setVisibility(View.VISIBLE);
								asyncLoadImageGird(rightHeadImg, Utils.getUserHead(mContext));
								rightNameTv.setVisibility(View.VISIBLE);
								tv_phone.setText(body.getMessage().substring(4, body.getMessage().length()));
							} else if (body.getMessage().length() > 5
									&& body.getMessage().substring(0, 5).equals("服务咨询:")) {
								try {
									final JSONObject object = new JSONObject(
											body.getMessage().substring(5, body.getMessage().length()));
									Log.i("yyyyzzzzpppp", "数据="
											+ body.getMessage().substring(5, body.getMessage().length()));
									rela_tequan.setVisibility(View.VISIBLE);
									iv_tequan.setImageUrl(object.getString("imgUrl"), R.drawable.morentu);
									tv_title.setText(object.getString("title"));
									tv_title1.setText(object.getString("title1"));
									rela_tequan.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View view) {
											try {
												Intent intent = new Intent(mContext, FuLiXiangQingActivity.class);

												// The share URL, title and image come from the card
												// JSON, while w_id and name1 come from the activity
												// fields set in onCreate.
												intent.putExtra("wel_url", object.getString("shareUrl"));
												intent.putExtra("title", object.getString("title1"));
												intent.putExtra("w_id", w_id);
												intent.putExtra("img_url", object.getString("imgUrl"));
												intent.putExtra("name1", title1);
												intent.putExtra("type", 0);
												mContext.startActivity(intent);

											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
									});
								} catch (JSONException e) {
									e.printStackTrace();
								}

							} else {
								rightTextTv.setVisibility(View.VISIBLE);
								rightTextTv.setText(span, TextView.BufferType.SPANNABLE);
								rightTextTv.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										if (Linkify.addLinks(rightTextTv, Linkify.WEB_URLS)) {
											Spannable sp = (Spannable) rightTextTv.getText();
											URLSpan[] spans = sp.getSpans(0,
													rightTextTv.getText().toString().length() - 1, URLSpan.class);// 可得到地址
											if (spans != null && spans.length > 0) {

												Intent intent = new Intent(mContext, JieDaiActivity.class);
												intent.putExtra("url", spans[0].getURL());
												startActivity(intent);
											}
										} else {
											Log.i("yyyyzzzzpppp", "错误" + rightTextTv.getText().toString());
										}

									}
								});
							}

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.LOCATION) {
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.GONE);
							rightRlay.setVisibility(View.VISIBLE);

							rightTextTv.setVisibility(View.GONE);
							rightVoiceRlay.setVisibility(View.GONE);
							rightImgRlay.setVisibility(View.GONE);
							rightMapRlay.setVisibility(View.VISIBLE);

							rightNameTv.setText(Utils.getUserName(mContext));
							rightMapTv.setText(addr);

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.IMAGE) {
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.GONE);
							rightRlay.setVisibility(View.VISIBLE);

							rightTextTv.setVisibility(View.GONE);
							rightVoiceRlay.setVisibility(View.GONE);
							rightImgRlay.setVisibility(View.VISIBLE);
							rightMapRlay.setVisibility(View.GONE);
							final EMImageMessageBody body = (EMImageMessageBody) conversation.getAllMessages()
									.get(position).getBody();
							rightNameTv.setText(Utils.getUserName(mContext));
							// A sent image is loaded from its local file through the image
							// loader's file scheme.
							asyncLoadImageGird(rightImgImg, ImageDownloader.Scheme.FILE.wrap(body.getLocalUrl()));
							rightImgRlay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									String img = body.getThumbnailUrl() + "";
									Intent imgIntent = new Intent();
									imgIntent.setClass(mContext, ImageListShowActivity.class);
									mHomeAD = new ArrayList<>(1);
									mHomeAD.add(img);
									imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
									imgIntent.putExtra("bitmap", body.getLocalUrl());
									imgIntent.putExtra("position", 0);
									mContext.startActivity(imgIntent);

								}
							});

						} else if (conversation.getAllMessages().get(position).getType() == EMMessage.Type.VOICE) {
							timeRlay.setVisibility(View.GONE);
							leftRlay.setVisibility(View.GONE);
							rightRlay.setVisibility(View.VISIBLE);

							rightTextTv.setVisibility(View.GONE);
							rightVoiceRlay.setVisibility(View.VISIBLE);
							rightImgRlay.setVisibility(View.GONE);
							rightMapRlay.setVisibility(View.GONE);
							final EMVoiceMessageBody body = (EMVoiceMessageBody) conversation.getAllMessages()
									.get(position).getBody();
							rightNameTv.setText(Utils.getUserName(mContext));
							rightVoiceTv.setText(body.getLength() + "");
							rightVoiceRlay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									playRecord(body.getRemoteUrl());
								}
							});

						} else {
							rightRlay.setVisibility(View.GONE);
							rightTextTv.setVisibility(View.GONE);
							rightVoiceRlay.setVisibility(View.GONE);
							rightImgRlay.setVisibility(View.GONE);
							rightMapRlay.setVisibility(View.GONE);
						}
					}

				}
			} else {
				// Resets types, which the SOS confirm raised, after one row has been skipped.
				types = 0;
			}

			rightHeadImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PersonalActivity.class);
					startActivity(intent);

				}
			});

			leftHeadImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (nickname != null && nickname.length() > 0) {
						// Assigns the activity's intent field before starting the agent profile
						// screen.
						intent = new Intent(mContext, GuanJiaActivity.class);
						intent.putExtra("name", nickname);
						intent.putExtra("num", num);
						intent.putExtra("url", touurl);
						mContext.startActivity(intent);
					}
				}
			});
			LinearLayout weileqingk = (LinearLayout) v.findViewById(R.id.weileqingk);
			weileqingk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					lin_changan.setVisibility(View.GONE);
					lin_changan1.setVisibility(View.GONE);
				}
			});

			// Remembers this row's resend button and spinner by position so the send callbacks can
			// reach them.
			map.put(position, resend_btn);
			loadingmap.put(position, progress);
			return v;
		}

	}

	/**
	 * Holder type with fields that mirror the row layout's views.
	 */
	class ListItemView { // adapter中Items的控件类

		// 时间布局控件
		RelativeLayout timeRlay;
		TextView timeTv;
		RelativeLayout rlzdy;
		TextView tvzdynum, tvzdyname, tvzdytype, tvzdymoney, tvzdyqian, tvzdytime;

		// 左边消息布局控件
		RelativeLayout leftRlay, left_lay_left;
		CircleImageView leftHeadImg;
		TextView leftNameTv;
		TextView leftTextTv;

		RelativeLayout leftImgRlay;
		ImageView leftImgImg;

		RelativeLayout leftVoiceRlay;
		TextView leftVoiceTv;

		RelativeLayout leftMapRlay;
		TextView leftMapTv;

		// 右边消息布局控件
		RelativeLayout rightRlay;
		CircleImageView rightHeadImg;
		TextView rightNameTv;
		TextView rightTextTv;

		RelativeLayout rightImgRlay;
		ImageView rightImgImg;

		RelativeLayout rightVoiceRlay;
		TextView rightVoiceTv;

		RelativeLayout rightMapRlay;
		TextView rightMapTv;

		Button resend_btn;

	}

	private List<String> mHomeAD;

	/**
	 * Queries the Parse table for the first row whose user name matches, on a background thread,
	 * then stores the nickname and the avatar file URL and redraws the list. A missing row or an
	 * error gives a null result and the fallback values.
	 */
	public void asyncGetCurrentUserInfo(String username) {

		ParseQuery<ParseObject> pQuery = ParseQuery.getQuery(CONFIG_TABLE_NAME);
		pQuery.whereEqualTo(CONFIG_USERNAME, username);
		pQuery.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject pUser, ParseException e) {

				if (pUser != null) {

					kefuNickString = pUser.getString(CONFIG_NICK);

					ParseFile pFile = pUser.getParseFile(CONFIG_AVATAR);
					if (pFile != null && pFile.getUrl() != null) {
						kefuHeadUrlString = pFile.getUrl();
					}

				} else {
					kefuNickString = "test1";
					kefuHeadUrlString = "";
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Parses a weichat JSON string and reads the agent's nickname and avatar; a JSON error keeps
	 * the earlier values, and because the nickname is read first a missing avatar still updates
	 * the nickname.
	 */
	public void getdate(String url) {
		JSONObject jo = null;
		try {
			jo = new JSONObject(url);
			String agent = jo.getString("agent");
			JSONObject jo1 = new JSONObject(agent);
			nickname = jo1.getString("userNickname");
			touurl = jo1.getString("avatar");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the given JSON and reads its "articles" string; no field is changed and nothing is
	 * returned.
	 */
	public void getzdy(String str) {
		JSONObject jo = null;
		try {
			jo = new JSONObject(str);
			String articles = jo.getString("articles");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decodes the file at the path when it exists; returns null when it is missing or decoding
	 * fails.
	 */
	private Bitmap getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(pathString);
			}
		} catch (Exception e) {
		}

		return bitmap;
	}

	/**
	 * Two passes: the first reads only the size, the second decodes with a power-of-two sample
	 * size. For images over 1024 high or 798 wide, scale is 2 to the rounded log2 of the larger
	 * side over 1920: 4000 gives 2, while 1100 gives 0.5, cast to 0, which BitmapFactory treats as
	 * 1.
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int scale = 1;
			if (o.outHeight > 1024 || o.outWidth > 798) {
				scale = (int) Math
						.pow(2,
								(int) Math.round(
										Math.log(1920.0 / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * Decodes a resource as RGB_565, two bytes per pixel instead of four for ARGB_8888.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * other chat items interaction
	 */
	public void onChatRowInteraction() {

		EMMessage message = EMMessage.createTxtSendMessage("客服图文混排消息", toChatUsername);

		JSONObject jsonWeiChat = new JSONObject();
		JSONObject jsonCtrlArgs = new JSONObject();

		try {
			jsonCtrlArgs.put("inviteId", inviteid);

			jsonCtrlArgs.put("serviceSessionId", service);
			jsonCtrlArgs.put("detail", text);

			jsonCtrlArgs.put("summary", start);

			jsonWeiChat.put("ctrlType", "enquiry");
			jsonWeiChat.put("ctrlArgs", jsonCtrlArgs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		message.setAttribute("ext", jsonWeiChat);

	}

}
