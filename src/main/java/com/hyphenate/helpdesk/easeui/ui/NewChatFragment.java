/*
 * A chat fragment for one customer-service IM number that mixes the SDK message list with a
 * tappable question overlay and a three-page bottom panel. onActivityCreated reads the fragment
 * arguments and the host intent extras, binds the chat, and registers the agent-typing listener.
 * initView and setUpView then wire the views, post the overlay request and load the conversation.
 * Outgoing text, voice, image and emoji messages all go through the send* methods, which hide the
 * overlay, attach visitor, queue and agent data, send, and refresh the list. Incoming agent
 * details go through handler into the "name_kf" SpUtil store, which checkName reads back into the
 * header.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.R;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.minterface.MyItemClickListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.adapter.ActionViewPagerAdapter;
import com.hyphenate.helpdesk.easeui.adapter.BodyAdapter;
import com.hyphenate.helpdesk.easeui.adapter.TopFucengAdapter;
import com.hyphenate.helpdesk.easeui.emojicon.EmojiconMenuBase;
import com.hyphenate.helpdesk.easeui.module.CommentBean;
import com.hyphenate.helpdesk.easeui.module.TopFbaen;
import com.hyphenate.helpdesk.easeui.okgo.OkGoUtils;
import com.hyphenate.helpdesk.easeui.okgo.OnNetResultListener;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsManager;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsResultAction;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.KeyboardStateObserver;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.easeui.util.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.hyphenate.helpdesk.easeui.widget.AlertDialog;
import com.hyphenate.helpdesk.easeui.widget.CustomScrollViewPager;
import com.hyphenate.helpdesk.easeui.widget.EaseChatInputMenu;
import com.jalmetor.blackcard.widget.FlowGroupView;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.helpdesk.easeui.widget.RecorderMenu;
import com.hyphenate.helpdesk.emojicon.Emojicon;
import com.hyphenate.helpdesk.manager.EmojiconManager;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 新的工具栏样式，混合了客服端和消费者消息的fragment。
 *
 */
public class NewChatFragment extends BaseFragment implements ChatManager.MessageListener, EmojiconManager.EmojiconManagerDelegate, View.OnClickListener, OnNetResultListener, MyItemClickListener, TimerListenerHasCode, KeyboardStateObserver.OnKeyboardVisibilityListener, EmojiconMenuBase.EaseEmojiconMenuListener{
    protected static final String TAG = "NewChatFragment";

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on REQUEST_CODE_CAMERA
     * and REQUEST_CODE_LOCAL, and only when the result is RESULT_OK.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    private static final int REQUEST_CODE_SELECT_VIDEO= 3;
    public static final int REQUEST_CODE_EVAL = 5;;
    public static final int REQUEST_CODE_SELECT_FILE = 6;

    /**
     * Menu item ids; the same values fill itemIds below, in the same order as the string, drawable
     * and view-id arrays.
     */
    protected static final int ITEM_TAKE_PICTURE = 1;
    protected static final int ITEM_PICTURE = 2;
    protected static final int ITEM_VIDEO = 3;
    protected static final int ITEM_FILE = 4;

    /**
     * Bundle key written in onSaveInstanceState with isHidden() and read back in onCreate to
     * re-apply hide or show after the fragment is recreated.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    protected MessageList messageList;
    private EaseChatInputMenu inputMenu;
    private RecorderMenu recorderMenu;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    /**
     * Paging state for pull-to-refresh: haveMoreData becomes false once a load returns fewer than
     * pagesize messages, and from then on every pull only shows the no-more-messages toast.
     */
    protected boolean isloading;
    protected boolean haveMoreData = true;
    /**
     * Page size used both for the first load in onConversationInit and for each older page loaded
     * in setRefreshLayoutListener.
     */
    protected int pagesize = 20;
    /**
     * Set at the end of onMessageListInit; onResume refreshes messageList only after this is true,
     * so a resume before setup does not touch an uninitialised list.
     */
    private boolean isMessageListInited;
    protected InputMethodManager inputManager;
    protected ClipboardManager clipboard;

    protected Bundle fragmentArgs;
    protected String toChatUsername;

    protected EaseChatFragmentListener chatFragmentListener;
    /**
     * Path of the camera capture; it is kept across recreation through the "cameraFile" key and
     * sent as an image on a REQUEST_CODE_CAMERA result.
     */
    protected String cameraFilePath = null;

    /**
     * Holds the message last long-pressed in the list, set in onBubbleLongClick before the
     * listener is told.
     */
    protected com.hyphenate.chat.Message contextMenuMessage;
    protected Conversation conversation ;

    protected boolean showUserNick;

    /**
     * These four arrays are index-aligned: position 0 is take picture, 1 picture, 2 video, 3 file,
     * matching the ITEM_* ids above.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture,
            R.string.attach_video, R.string.attach_file};
    protected int[] itemdrawables = {R.drawable.hd_chat_takepic_selector, R.drawable.hd_chat_image_selector,
            R.drawable.hd_chat_video_selector, R.drawable.hd_chat_file_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_VIDEO,
            ITEM_FILE};
    protected int[] itemResIds = {R.id.chat_menu_take_pic,R.id.chat_menu_pic, R.id.chat_menu_video, R.id.chat_menu_file};

    private TextView tv_btn_send;

    private ScrollView scroll_view;
    private String title;
    private TextView tv_title;

    private VisitorInfo visitorInfo;
    private QueueIdentityInfo queueIdentityInfo;
    private AgentIdentityInfo agentIdentityInfo;

    private String titleName;

    /**
     * Values from the host activity's intent: token and uid are posted with the overlay request,
     * showf equal to "1" shows the overlay on start, and content plus title, when both are
     * non-empty, are sent as one opening message.
     */
    private String content, type, token,uid,showf;
    private String stringTalk;
    /**
     * Pages of the bottom ViewPager in fixed order: 0 is the yindao page, 1 the lianjie page, 2
     * the emoji/input page; onClick relies on these indexes in setCurrentItem.
     */
    private List<View> views = new ArrayList<>();
    private AgentInfo agentInfo;
    private ImageView userAvatarView;
    private TextView tv_image_title;
    private RelativeLayout doahang;
    /**
     * Agent name and number shown in the header; checkName loads them from SpUtil and the handler
     * replaces them when an incoming message carries agent info.
     */
    private String guanJiaName;
    private String number;
    private ImageView jiahao;
    private RelativeLayout lay_b;
    private CustomScrollViewPager viewpager;
    private EditText ed_content;
    private LinearLayout ll_icon;
    private FlowGroupView flogtoup;
    private FlowGroupView yindao_w;
    private BodyAdapter bodyAdapter;
    private TopFucengAdapter topFucengAdapter;
    private LinearLayout da_sahng,da_pingjia;
    private TextView tv_danhao;
    private SpUtil spUtil;
    private TextView tvSend;
    /**
     * Keyboard visibility as reported by KeyboardStateObserver through onKeyboardShow and
     * onKeyboardHide; showPager and the jiahao click choose their path from it.
     */
    private boolean isshowJianpan;
    private TextView tv_tousu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {//偶有内存回收，在判断使fragment显示正常
            // A fragment recreated after process reclaim would otherwise show in its default
            // state, so the saved hidden flag is re-applied in its own transaction.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        // register emojicon delegate
        ChatClient.getInstance().emojiconManager().addDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_fragment_newchat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments bundle must be set before the fragment is attached, because it is read
        // here without a null check.
        fragmentArgs = getArguments();
        toChatUsername = fragmentArgs.getString("extra_service_im_number");
        showUserNick = fragmentArgs.getBoolean("extra_show_nick", false);
        queueIdentityInfo = fragmentArgs.getParcelable("extra_queue_info");
        agentIdentityInfo = fragmentArgs.getParcelable("extra_agent_info");
        visitorInfo = fragmentArgs.getParcelable("extra_visitor_info");
        titleName = fragmentArgs.getString("extra_title_name");

        // Extras from the hosting activity's intent; any of them may be absent and then stays
        // null, and showf is later compared with "1" in initView.
        content = getActivity().getIntent().getStringExtra("content");
        title = getActivity().getIntent().getStringExtra("title");
        type =  getActivity().getIntent().getStringExtra("type");
        stringTalk =  getActivity().getIntent().getStringExtra("talk");
        uid = getActivity().getIntent().getStringExtra("uid");
        token = getActivity().getIntent().getStringExtra("token");
        showf = getActivity().getIntent().getStringExtra("showfuceng");

        // Registered here and removed in onDestroyView, so typing updates only reach tv_title
        // while the view exists.
        ChatClient.getInstance().chatManager().addAgentInputListener(agentInputListener);

        // Every field above is assigned before the super call, so anything that call triggers
        // already sees the arguments and extras.
        super.onActivityCreated(savedInstanceState);
        // Restores the camera path saved in onSaveInstanceState so a capture result that arrives
        // after recreation still finds its file.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFile");
        }
        // bind to conversation
        ChatClient.getInstance().chatManager().bindChat(toChatUsername);
        //这里需要使用动态权限
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(NewChatFragment.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    protected void initView() {

        // Every view lookup uses getView(), so initView must run after onCreateView has returned
        // the inflated layout.
        tv_tousu = (TextView) getView().findViewById(R.id.tv_tousu);
        tv_tousu.setOnClickListener(this);

        tv_image_title = (TextView) getView().findViewById(R.id.iv_image_title);
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_danhao = (TextView) getView().findViewById(R.id.tv_danhao);
        da_sahng = (LinearLayout) getView().findViewById(R.id.da_sahng);
        da_pingjia = (LinearLayout) getView().findViewById(R.id.da_pingjia);
        userAvatarView = (ImageView) getView().findViewById(R.id.imageHead);
        da_sahng.setOnClickListener(this);
        doahang = (RelativeLayout) getView().findViewById(R.id.doahang);

        LinearLayout ll_layout = (LinearLayout) getView().findViewById(R.id.ll_layout);
        ll_layout.setOnClickListener(this);

        tv_btn_send = (TextView) getView().findViewById(R.id.tv_btn_send);
        tv_btn_send.setOnClickListener(this);

        // tv_danhao and tv_image_title are looked up above this point because checkName writes
        // into both of them.
        spUtil = new SpUtil(getContext(),"name_kf");
        checkName();

        messageList = (MessageList) getView().findViewById(R.id.message_list);
        messageList.setShowUserNick(showUserNick);
        listView = messageList.getListView();
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        //键盘和滚动条处理
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // When the intent asks for the overlay, the avatar URL that setHeadImage stored under
        // "headUrl" on an earlier visit is loaded, falling back to the default avatar.
        if (showf.equals("1")){
            doahang.setVisibility(View.VISIBLE);
            String url =  (String)spUtil.getSharedPreference("headUrl","");
            //load head icon
            Glide.with(getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.hd_default_avatar)
                    .into(userAvatarView);
        }else {
            doahang.setVisibility(View.GONE);
        }
        //初始化复层
        fuCengData();

        bottomGuideData();
    }

    private void bottomGuideData() {

        // views is still empty at this point; the three pages are added further down, before
        // setAdapter is called.
        ActionViewPagerAdapter adapter = new ActionViewPagerAdapter(views, getContext());
        viewpager = (CustomScrollViewPager) getView().findViewById(R.id.viewpager);
        // A limit of 3 keeps all three pages alive, so switching between the input, tag and link
        // pages does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        ed_content = (EditText) getView().findViewById(R.id.ed_content);
        // Swaps the send button and jiahao as the input fills and empties; jiahao is assigned
        // later in this method, before any text can change.
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = ed_content.getText().toString();
                // An empty field shows jiahao and hides the send button; any character at all,
                // even one space, does the reverse.
                if (content.isEmpty()||content.equals("")){
                    tv_btn_send.setVisibility(View.GONE);
                    jiahao.setVisibility(View.VISIBLE);
                }else {
                    tv_btn_send.setVisibility(View.VISIBLE);
                    jiahao.setVisibility(View.GONE);
                }
            }
        });
        ll_icon = (LinearLayout) getView().findViewById(R.id.ll_icon);

       lay_b = (RelativeLayout) getView().findViewById(R.id.lay_b);

        recorderMenu = (RecorderMenu) getView().findViewById(R.id.record_menu);

       jiahao = (ImageView) getView().findViewById(R.id.jiahao);
      ImageView yuyin = (ImageView) getView().findViewById(R.id.yuyin);

        LinearLayout paizhao = (LinearLayout) getView().findViewById(R.id.paizhao);
        LinearLayout biaoqing = (LinearLayout) getView().findViewById(R.id.biaoqing);
        LinearLayout lianjie = (LinearLayout) getView().findViewById(R.id.lianjie);
        LinearLayout yindao = (LinearLayout) getView().findViewById(R.id.yindao);

        // Each page is inflated on its own: flogtoup in viewYindao is filled from diy_tag,
        // yindao_w in view_lianjie from app_tag, and view_biaoqing carries inputMenu and its
        // tvSend button.
        View viewYindao = View.inflate(getContext(),R.layout.view_yindao,null);
        flogtoup = (FlowGroupView) viewYindao.findViewById(R.id.flogtoup);

        View view_lianjie = View.inflate(getContext(),R.layout.view_lianjie,null);
        yindao_w = (FlowGroupView) view_lianjie.findViewById(R.id.yindao_w);

        View chatInputMenu = View.inflate(getContext(), R.layout.view_biaoqing, null);
        inputMenu = (EaseChatInputMenu) chatInputMenu.findViewById(R.id.input_menu);

        tvSend = (TextView) chatInputMenu.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

              // init runs before the listeners are attached, so they apply to the initialised
              // menu.
              inputMenu.init();

        //最复杂的通用输入栏，需要给inputmenu设置监听器。
          inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

              @Override
              public void onSendMessage(String content) {
                  //发送文本消息
                     sendTextMessage(content);
              }

              @Override
              public void onBigExpressionClicked(Emojicon emojicon) {
                  //获取大表情
                  if(!TextUtils.isEmpty(emojicon.getBigIconRemotePath())){
                      sendCustomEmojiMessage(emojicon.getBigIconRemotePath());
                  }else if(!TextUtils.isEmpty(emojicon.getIconRemotePath())){
                      sendCustomEmojiMessage(emojicon.getIconRemotePath());
                  } else if (!TextUtils.isEmpty(emojicon.getBigIconPath())) {
                    sendImageMessage(emojicon.getBigIconPath());
                  } else if (!TextUtils.isEmpty(emojicon.getIconPath())) {
                     sendImageMessage(emojicon.getIconPath());
                  }

              }

              @Override
              public void onRecorderCompleted(float seconds, String filePath) {
                // Voice length is whole seconds with a floor of one, e.g. 0.4 becomes 1 and 3.7 is
                // truncated to 3.
                int sec =  seconds > 1 ? (int)seconds : 1;
                sendVoiceMessage(filePath, sec);
            }
          });

        inputMenu.setEaseEmojiconMenuListener(this);
        views.add(viewYindao);
        views.add(view_lianjie);
        views.add(chatInputMenu);

        viewpager.setAdapter(adapter);

        jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard hidden and panel open closes the panel; keyboard hidden and panel
                // closed opens it; keyboard up and panel closed goes through showPager, which
                // hides the keyboard first. Keyboard up with the panel open does nothing.
                if (isshowJianpan==false&&lay_b.getVisibility()==View.VISIBLE){
                        closeAll();
                }else if (isshowJianpan==false&&lay_b.getVisibility()==View.GONE){
                        showPager();
                }else if (isshowJianpan==true&&lay_b.getVisibility()==View.GONE){
                    showPager();
                }
            }
        });

        // These five controls all go to onClick, which dispatches on the view id.
        yindao.setOnClickListener(NewChatFragment.this);
        biaoqing.setOnClickListener(NewChatFragment.this);
        lianjie.setOnClickListener(NewChatFragment.this);
        paizhao.setOnClickListener(NewChatFragment.this);
        yuyin.setOnClickListener(NewChatFragment.this);

        // The recorder widget reports through the same path as the input menu, with the same
        // one-second floor on the length.
        recorderMenu.setAudioFinishRecorderListener(new RecorderMenu.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                int sec =  seconds > 1 ? (int)seconds : 1;
                sendVoiceMessage(filePath, sec);
            }
        });

        //添加键盘状态监听类
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).
                setKeyboardVisibilityListener(this);

         yuyinss = 1;
    }

    private int yuyinss;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_tousu) {
            Intent intent = new Intent();
            intent.setAction("com.TouSuActivity.action");
            intent.addCategory("android.intent.category.DEFAULT");
            startActivity(intent);
        }
        if (i == R.id.yindao) {
            // Page 0 of the pager holds the yindao tags.
            showPager();
            viewpager.setCurrentItem(0);
        }
        if (i == R.id.biaoqing) {
            // Page 2 is the emoji page; tvSend is shown there but hidden for voice, which reuses
            // the same page.
            tvSend.setVisibility(View.VISIBLE);
            inputMenu.biaoqing();
            showPager();
            viewpager.setCurrentItem(2);
        }
        if (i == R.id.lianjie) {
            showPager();
            viewpager.setCurrentItem(1);
        }
        if (i == R.id.paizhao) {
            selectPicFromLocal();
        }
        if (i == R.id.yuyin) {
            // Unlike showPager, shouVoid opens the panel at once and hides the keyboard in the
            // same step, with no delayed timer.
            tvSend.setVisibility(View.GONE);
            inputMenu.shViod();
            shouVoid();
            viewpager.setCurrentItem(2);
        }
        // Both send controls read the shared ed_content field and send it as text.
        if (i == R.id.tv_send) {
            sendInputMessage();
        }
        if (i == R.id.tv_btn_send) {
            sendInputMessage();
        }
        if (i == R.id.da_sahng) {
            // A number that is empty or the literal "null" blocks the reward screen; checkName
            // already turns null and "null" into "", so in practice the empty check is the one
            // that fires.
            if (number==null||number.equals("")||number.equals("null")){
                ToastUtils.show(getContext(),"获取客服信息失败！无法进行打赏");
                return;
            }else {
                Intent intent = new Intent();
                intent.setAction("com.DaShangActivity.action");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra("guanjia", guanJiaName);
                intent.putExtra("number", number);
                startActivity(intent);
            }
        }
        // Tapping ll_layout dismisses both the keyboard and the bottom panel.
        if (i == R.id.ll_layout) {
            hideKeyboard();
            closeAll();
        }
    }

    /**
     * The field is cleared whether or not sendTextMessage accepted the text, for example when it
     * was blank.
     */
    private void sendInputMessage() {
        sendTextMessage(ed_content.getText().toString());
        ed_content.setText("");
    }

    @Override
    public void onKeyboardShow() {
        // Hides the panel and the icon row so the keyboard does not stack with them.
        isshowJianpan = true;
        showJianpan();
    }

    @Override
    public void onKeyboardHide() {
        isshowJianpan = false;
        // Only the icon row comes back; the bottom panel stays closed until the user opens it
        // again.
        ll_icon.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the panel straight away for voice input with the recorder menu hidden and jiahao in
     * its open state.
     */
    public void shouVoid() {
        jiahao.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guanjia_op));
        //隐藏软件盘
        CommonUtils.hintKeyBoard(getActivity());
        lay_b.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
        recorderMenu.setVisibility(View.GONE);
    }

    public void showPager() {
        // With the keyboard up, the panel is not opened here: timer code 1 is scheduled with a
        // delay of 100 and the keyboard is hidden, and onTimerListener case 1 then runs the same
        // steps as the else branch below.
        if (isshowJianpan == true) {
            CommonUtils.lateTimeHasCode(100,NewChatFragment.this,1);
            CommonUtils.hintKeyBoard(getActivity());
        } else {
            jiahao.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guanjia_op));
            lay_b.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
            recorderMenu.setVisibility(View.GONE);
        }
    }

    public void showJianpan() {
        // Switches jiahao to its closed icon and hides the panel and icon row while the keyboard
        // is shown.
        jiahao.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guania_close));
        lay_b.setVisibility(View.GONE);
        ll_icon.setVisibility(View.GONE);
    }

    public void closeAll() {
        // Hides only lay_b; the pager and recorder keep their visibility, so reopening shows the
        // page that was last selected.
        lay_b.setVisibility(View.GONE);
        jiahao.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guania_close));
    }

    /*
    *
    *
    * 隐藏复层
    * */
    public void hidefuCeng() {
        // Called at the start of every send method, so sending any message collapses the overlay.
        if (doahang.getVisibility() == View.VISIBLE) {
            doahang.setVisibility(View.GONE);
        }
    }
/*
*
*
* 向下拉开复层
*
* */
    private TopFbaen topFbaen;

    private void fuCengData() {

        // Request parameters come from the intent's token and uid, read in onActivityCreated.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("uid", uid);

        scroll_view = (ScrollView) getView().findViewById(R.id.scroll_view_li);
        RecyclerView  fu_title = (RecyclerView) getView().findViewById(R.id.rv_fuceng);
        //设置为垂直布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1,GridLayoutManager.VERTICAL,false);
        //设置布局管理器
        fu_title.setLayoutManager(gridLayoutManager);
        fu_title.setNestedScrollingEnabled(false);
        // 设置Adapter
        topFucengAdapter = new TopFucengAdapter(getContext(), this);
        fu_title.setAdapter(topFucengAdapter);

     RecyclerView rv_fu_bottom = (RecyclerView) getView().findViewById(R.id.rv_fu_bottom);
        rv_fu_bottom.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fu_bottom.setNestedScrollingEnabled(false);

       bodyAdapter = new BodyAdapter(getContext());
        rv_fu_bottom.setAdapter(bodyAdapter);
        // BodyAdapter shows the growing commentBeans list and also reports taps to onItemClick.
        bodyAdapter.setListener(NewChatFragment.this);
        //第一次访问
        OkGoUtils.getInstance().post("https://api.service.example/index.php/Index/Api?type=service_qa",1,params,getContext(),NewChatFragment.this);

        //这里初始化bean对象
            commentBeans = new ArrayList<>();
     }
     private List<CommentBean> commentBeans;

    @Override
    public void onExpressionClicked(Emojicon emojicon) {
        // The emoji's text code is turned into a span by SmileUtils and appended to the end of
        // ed_content, not at the cursor.
        onEmojiconInputEvent(SmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
    }

    @Override
    public void onDeleteImageClicked() {
        onEmojiconDeleteEvent();
    }

    /**
     * input some custom emoji
     * @param emojiContent emoji content
     */
    public void onEmojiconInputEvent(CharSequence emojiContent){
        ed_content.append(emojiContent);
    }

    /**
     * Dispatches a synthetic DEL key-down, so the EditText removes one unit before the cursor
     * exactly as a soft-keyboard backspace would; an empty field is left alone.
     */
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(ed_content.getText())) {
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            ed_content.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onSuccessfulListener(String tag, int action) {
        // The response body arrives in tag and is parsed before the action check, so topFbaen is
        // replaced on every successful call.
        topFbaen = GsonSingle.getGson().fromJson(tag, TopFbaen.class);
      if (action==1){
          topFucengAdapter.setDataBeans(topFbaen.getData());
          // Each diy_tag entry becomes a chip that sends its own name as a message; each app_tag
          // entry becomes a link chip carrying its url and id. Chips are appended and never
          // cleared, so a second success adds duplicates.
          for (int i = 0; i <topFbaen.getDiy_tag().size() ; i++) {
              addTextView(flogtoup, topFbaen.getDiy_tag().get(i).getXb_name());
          }

          for (int i = 0; i <topFbaen.getApp_tag().size() ; i++) {
              addLineView(yindao_w,topFbaen.getApp_tag().get(i).getXb_name(),topFbaen.getApp_tag().get(i).getXb_url(),topFbaen.getApp_tag().get(i).getXb_id());
          }
     }
    }
    @Override
    public void onFailureListener(String tag, int action) {
     // On failure the listener passes the message text in tag, which is shown as is.
     ToastUtils.show(getContext(),tag);
    }
    private CommentBean commentBean;
    @Override
    public void onItemClick(int tag, int action) {
        // tag is a position in topFbaen.getData(). Action 1 adds the first answer of that question
        // as type "1", action 2 adds the whole entry as type "2" titled with its name, action 4
        // only scrolls, and action 5 sends a fixed text asking for a human agent. Other actions
        // are ignored.
        switch (action){
            case 1:
            //第二次访问
                commentBean = new CommentBean();
                commentBean.setAnswer(topFbaen.getData().get(tag).getContent().get(0).getXqc_a());
                commentBean.setQuestion(topFbaen.getData().get(tag).getContent().get(0).getXqc_q());
                commentBean.setType("1");
                commentBeans.add(commentBean);
                bodyAdapter.setBeanList(commentBeans);
                // Timer code 2 scrolls the overlay to the bottom after a delay of 500, giving the
                // adapter time to lay out the new row.
                CommonUtils.lateTimeHasCode(500,NewChatFragment.this,2);
                break;
                case 2:
                    //第二次访问
                    commentBean = new CommentBean();
                    commentBean.setType("2");
                    commentBean.setContentBean(topFbaen.getData().get(tag));
                    commentBean.setQuestionTitle(topFbaen.getData().get(tag).getXq_name());
                    commentBeans.add(commentBean);
                    bodyAdapter.setBeanList(commentBeans);
                    CommonUtils.lateTimeHasCode(500,NewChatFragment.this,2);
                break;
                case 4:
                    CommonUtils.lateTimeHasCode(500,NewChatFragment.this,2);
                    break;
            case 5:
                sendTextMessage("转人工管家");
                break;
        }

    }

    @Override
    public void onTimerListener(int arg) {
         // Code 1 is the delayed panel opening from showPager, code 2 the delayed overlay scroll
         // from onItemClick.
         switch (arg){
             case 1:
                 jiahao.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guanjia_op));
                 lay_b.setVisibility(View.VISIBLE);
                 viewpager.setVisibility(View.VISIBLE);
                 recorderMenu.setVisibility(View.GONE);
             break;
             case 2:
                 scroll_view.fullScroll(ScrollView.FOCUS_DOWN);//滑动到底部

                 break;
         }
    }

    private void checkName() {
        // Values come from the "name_kf" store that the handler writes. An empty name, or one
        // equal to the literal checked below, shows the default service title; a stored number of
        // "null" is shown as empty.
        number = (String) spUtil.getSharedPreference("kf_number", "");
        guanJiaName = (String) spUtil.getSharedPreference("kf_name", "");
        if (guanJiaName == null || guanJiaName.equals("") || guanJiaName.equals("青年黑卡")) {
            guanJiaName = "私人管家服务";
        }
        if (number == null || number.equals("null")) {
            number = "";
        }
        tv_danhao.setText(number);
        tv_image_title.setText(guanJiaName);
    }

    @Override
    protected void setUpView() {
        // The title bar falls back to the IM number when no title name was passed in the
        // arguments.
        if (!TextUtils.isEmpty(titleName)){
            titleBar.setTitle(titleName);
        }else{
            titleBar.setTitle(toChatUsername);
        }

        // The conversation is loaded first, so its initial page of messages is already in memory
        // when messageList.init runs.
        onConversationInit();
        onMessageListInit();

         // set click listener
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        setRefreshLayoutListener();

        // Sends one opening message made of title followed by content, e.g. title "A" and content
        // "B" send "AB"; it is skipped if either is null or empty.
        if (content != null && title != null) {
            if (!(content.equals("") || title.equals("")))
                sendTextMessage(title + content);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //remove emojicon delegate
        ChatClient.getInstance().emojiconManager().removeDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑会话
        ChatClient.getInstance().chatManager().unbindChat();
        ChatClient.getInstance().chatManager().removeAgentInputListener(agentInputListener);
    }
    /**
     * 初始化会话。
     */
    protected void onConversationInit(){
        //必须先获取会话
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        // If the SDK has no conversation for this number yet, nothing is loaded and the list
        // starts empty.
        if(conversation != null){
            //设置未读消息为已读，防止会话列表显示未读
            conversation.markAllMessagesAsRead();
            //加载更多消息
            final List<com.hyphenate.chat.Message> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops memory up to one page: with 5 messages loaded, 100 stored and pagesize 20, it
            // loads 15 older than the first loaded message; with 20 or more in memory, or all
            // stored messages loaded, it loads none.
            if(msgCount < conversation.getAllMsgCount() && msgCount < pagesize){
                String msgId = null;
                if(msgs != null && msgs.size() > 0){
                    msgId = msgs.get(0).messageId();
                }
                conversation.loadMessages(msgId, pagesize - msgCount);
            }
        }
    }
    /**
     * 初始化消息列表。
     */
    protected void onMessageListInit() {

        // The custom row provider only takes effect if setChatFragmentListener was called before
        // setUpView reached this point.
        messageList.init(toChatUsername,
                chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null);
        //specify the onclick listener on bubble/user_avatar or status_icon
        //点击了消息区域（而不是按钮栏等）隐藏键盘。
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a voice recording is in progress, touches on the list leave the keyboard
                // and panel alone so recording is not interrupted.
                if (!inputMenu.isVoiceRecording()) {
                    hideKeyboard();
                    closeAll();
                }
                // Returning false lets the ListView still scroll and handle the touch.
                return false;
            }

        });
        setListItemClickListener();
        isMessageListInited = true;
    }
    /**
     * 设置消息列表的点击事件监听类。
     */
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {

            //点击头像，默认是无操作。客户在chatFragmentListener里进行实现。
            @Override
            public void onUserAvatarClick(String username) {
                // Avatar taps do nothing unless a listener was supplied.
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarClick(username);
                }
            }

            @Override
            public void onResendClick(final com.hyphenate.chat.Message message) {
                //重新发送消息
                new AlertDialog(NewChatFragment.this.getActivity(), R.string.resend, R.string.confirm_resend, null, new AlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        // The message is resent only after the user confirms in the dialog;
                        // cancelling leaves it in its failed state.
                        if (!confirmed) {
                            return;
                        }
                        ChatClient.getInstance().chatManager().resendMessage(message);

                    }
                }, true).show();

            }

            @Override
            public void onBubbleLongClick(com.hyphenate.chat.Message message) {
                contextMenuMessage = message;
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(com.hyphenate.chat.Message message) {

                //关闭所有其他占用扩展栏的menu，如自定义消息布局
                hideKeyboard();
                closeAll();

                if (chatFragmentListener != null) {
                    return chatFragmentListener.onMessageBubbleClick(message);
                }

                return false;
            }



        });
    }

    protected void setRefreshLayoutListener() {
        //下拉刷新加载更早的消息
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the thread running onRefresh, so the delayed load runs
                // there after 600, and the fragment's activity is checked again first because it
                // may have finished during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;

                        // Loads only when the list is scrolled to its first row, no load is
                        // running and earlier messages may exist; otherwise the no-more-messages
                        // toast is shown.
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<com.hyphenate.chat.Message> messages = null;
                            try {
                                // Loads pagesize messages older than the first one shown; a failed
                                // load just stops the spinner and keeps the current state.
                                messages = conversation.loadMessages(messageList.getItem(0).messageId(), pagesize);
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            if (messages != null && messages.size() > 0) {
                                // Seeking to size - 1 keeps the viewport at the newest of the
                                // loaded messages, e.g. 12 loaded gives position 11. A page
                                // shorter than pagesize ends further paging.
                                messageList.refreshSeekTo(messages.size() - 1);

                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            isloading = false;

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Reached on every path except the exception, which stops the spinner
                        // itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; the camera path is sent as is, and
        // sendImageMessage drops it if it is empty or the file is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                    sendImageMessage(cameraFilePath);
            } else if (requestCode == REQUEST_CODE_LOCAL) { // send local image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited)
            messageList.refresh();
        //恢复语音播放。
        MediaManager.resume();
        UIProvider.getInstance().pushActivity(getActivity());
        // register the event listener when enter the foreground
        ChatClient.getInstance().chatManager().addMessageListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(this);
        UIProvider.getInstance().popActivity(getActivity());
    }

    protected void sendPicByUri(Uri selectedImage) {
        // With a cursor, the file path is read from the MediaStore DATA column of the first row; a
        // null or "null" value shows a toast. Without a cursor, the URI's own path is treated as a
        // file path.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath="";
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        if (cameraFilePath != null)
            outState.putString("cameraFile", cameraFilePath);
    }

    protected void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    protected void hideKeyboard() {
        // Hides the keyboard only when the window's input mode is not STATE_HIDDEN and some view
        // has focus, since the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Must be set before setUpView for the custom row provider and the bubble and avatar callbacks
     * to apply.
     */
    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public void onMessage(List<com.hyphenate.chat.Message> messages) {
        String json;
        // Only the first message in the batch is checked for agent info, so the list must not be
        // empty.
        final AgentInfo info = MessageHelper.getAgentInfo(messages.get(0));
        if (info != null) {
            json = info.getContent().toString();
            String agentNumber = null;
            String agentName = null;
            try {
                // agentNumber comes from the agent info's JSON content and agentName from its
                // nickname; a JSONException leaves both null, and the handler then keeps the
                // current name and number.
                JSONObject jsonObject = new JSONObject(json);
                agentNumber = jsonObject.getString("agentNumber");
                agentName = info.getNickname();
                if (agentNumber == null||agentNumber.equals("null")) {
                    agentNumber = "";
                }
                if (agentName == null || agentName.equals("null")) {
                    agentName = "私人管家服务";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The values travel as an Object array of info, number and name to handler, which
            // applies them on the thread of its Looper.
            android.os.Message message = new android.os.Message();
            message.obj = new Object[]{info, agentNumber, agentName};
            handler.sendMessage(message);
        }
            // Messages from the bound IM number refresh the list and play the tone and vibration;
            // messages from anyone else only go to the notifier.
            for (com.hyphenate.chat.Message message1 : messages) {
                String username = message1.from();
                if (username != null && username.equals(toChatUsername)) {
                    messageList.refreshSelectLast();
                    //声音和震动提示有新消息
                    UIProvider.getInstance().getNotifier().viberateAndPlayTone(message1);
                } else {
                    //如果消息不是和当前聊天ID的消息
                    UIProvider.getInstance().getNotifier().onNewMsg(message1);
                }
            }
    }

    @Override
    public void onCmdMessage(List<com.hyphenate.chat.Message> messages) {

    }
    /**
     * Created as a field, so it is bound to the Looper of the thread that constructed the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Object[] data = (Object[]) msg.obj;
            agentInfo = (AgentInfo) data[0];
            // A null number means the JSON step failed, and then neither the number nor the name
            // is replaced.
            if (data[1] != null) {
                number = (String) data[1];
                guanJiaName = (String) data[2];
            }
            // The agent's data is saved under "name_kf" before checkName runs, because checkName
            // reads the header values back from that store.
            doahang.setVisibility(View.GONE);
            SpUtil spu = new SpUtil(getContext(),"name_kf");
            spu.put("kf_name",guanJiaName);
            spu.put("kf_number",number);

            checkName();
            //把智能客服显示换成agent信息
            setHeadImage(agentInfo);
        }
    };
    private void setHeadImage(AgentInfo agentInfo){
        agentInfo.getAvatar();
        if(agentInfo == null || TextUtils.isEmpty(agentInfo.getAvatar())){
            return;
        }
        String url = agentInfo.getAvatar();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "http:"+url;
        }
        SpUtil spu = new SpUtil(getContext(),"name_kf");
        spu.put("headUrl",url);
        //load head icon
        Glide.with(getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.hd_default_avatar)
                .into(userAvatarView);
    }
    @Override
    public void onMessageStatusUpdate() {
        // Status changes and sent messages both re-render the list and move it to the last item.
        messageList.refreshSelectLast();
    }

    @Override
    public void onMessageSent() {
        messageList.refreshSelectLast();
    }

    @Override
    public void onEmojiconChanged() {

    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {
        // Whitespace-only text shows a toast and is not sent. Length is checked on the untrimmed
        // text, so 1501 characters including spaces are rejected.
        if(content.trim().isEmpty() || content.trim().equals("")){
            Toast.makeText(getContext(), "不能发送空消息哦", Toast.LENGTH_SHORT).show();
            return;
        }
        if(content != null && content.length() > 1500){
            Toast.makeText(getContext(), R.string.message_content_beyond_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        hidefuCeng();
        // The text message is addressed to the bound IM number and gets the visitor, queue and
        // agent data before sending.
        com.hyphenate.chat.Message message = com.hyphenate.chat.Message.createTxtSendMessage(content, toChatUsername);
        attachMessageAttrs(message);
        ChatClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();

    }

    /**
     * 发送语音消息
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // An empty path is ignored; length is the whole-second value from the recorder callbacks,
        // at least 1.
        if(TextUtils.isEmpty(filePath)){
            return;
        }

        hidefuCeng();
        com.hyphenate.chat.Message message = com.hyphenate.chat.Message.createVoiceSendMessage(filePath, length, toChatUsername);
        attachMessageAttrs(message);
        ChatClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /**
     * 发送图片消息
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        // The overlay is hidden once the path is non-empty, even if the file check below then
        // stops the send.
        hidefuCeng();
        File file = new File(imagePath);
        if (file == null || !file.exists()) {
            return;
        }
        com.hyphenate.chat.Message message = com.hyphenate.chat.Message.createImageSendMessage(imagePath, false, toChatUsername);
        attachMessageAttrs(message);
        ChatClient.getInstance().chatManager().sendMessage(message);
        // Uses the delayed refresh, unlike text and voice, which refresh immediately.
        messageList.refreshSelectLastDelay(MessageList.defaultDelay);
    }

    /**
     * 发送大表情
     * @param emojiPath
     */
    protected void sendCustomEmojiMessage(String emojiPath) {
        if(TextUtils.isEmpty(emojiPath)){
            return;
        }
        hidefuCeng();
        com.hyphenate.chat.Message message = com.hyphenate.chat.Message.createCustomEmojiSendMessage(emojiPath, toChatUsername);
        // The timestamp is set to the current time before sending.
        message.setMessageTime(System.currentTimeMillis());
        attachMessageAttrs(message);
        ChatClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLastDelay(MessageList.defaultDelay);

    }

    // 在此给message增加自定义扩展
    public void attachMessageAttrs(com.hyphenate.chat.Message message) {
        // Each piece of data from the fragment arguments is attached only when present; all four
        // send methods call this before sending.
        if(visitorInfo != null) {
            message.addContent(visitorInfo);
        }
        if (queueIdentityInfo != null){
            message.addContent(queueIdentityInfo);
        }
        if (agentIdentityInfo != null){
            message.addContent(agentIdentityInfo);
        }
    }

    @Override
    public void onPause() {
        // Paused here and resumed in onResume, so voice playback follows the fragment's foreground
        // state.
        super.onPause();
        //暂停播放语音
        MediaManager.pause();
    }

    /**
     * listener subclasses must implement
     *
     */
    public interface EaseChatFragmentListener {
        /**
         * 长按消息气泡
         * @param message
         */
        void onMessageBubbleLongClick(com.hyphenate.chat.Message message);

        /**
         * 如果用户点击了extend menu's item,可以进行重写这个方法。
         * @param itemId
         * @param view
         * @return boolean 如果返回true,则代表了底层将不会继续进行处理.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * 点击消息会触发。如果返回true，底层将不会进行其他操作。
         * @param message
         * @return
         */
        boolean onMessageBubbleClick(com.hyphenate.chat.Message message);

        /**
         * 点击头像会触发
         * @param username
         */
        void onAvatarClick(String username);

        /**
         * 设置自定义的chatrow 提供者。方便创建不同类型的消息布局。
         * @return
         */
        CustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * Builds one chip: a LinearLayout with the background shape around a grey TextView. Margins
     * are set in pixels, 25/20 around the chip and 33/12 around the text. A tap sends the text
     * through initEvents.
     */
    public void addTextView(FlowGroupView flowGroupView, String text) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        //设置整个linearLayout margin
        lp.setMargins(25, 20, 25, 20);

        TextView textView = new TextView(getContext());
        ViewGroup.MarginLayoutParams textLp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textView.setText(text);
        textView.setTextSize(14);
        //设置TextView margin
        textLp.setMargins(33, 12, 33, 12);
        textView.setTextColor(getContext().getResources().getColor(R.color.N999999));
        linearLayout.addView(textView, textLp);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.shap_searchtype);
        linearLayout.setLayoutParams(lp);
        flowGroupView.addView(linearLayout);
        initEvents(textView);
    }

    /**
     * 复层点击事件
     */
    private void initEvents(TextView tv) {
        // The chip's own label is sent as a text message, so it passes the blank and length checks
        // in sendTextMessage.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(tv.getText().toString());
            }
        });
    }

    /**
     * Like addTextView, but the url and id ride along in two hidden TextViews inside the chip, and
     * initEvent reads them back when the label is tapped.
     */
    public void addLineView(FlowGroupView flowGroupView, String text,String url ,String xp_id) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        //设置整个linearLayout margin
        lp.setMargins(25, 20, 25, 20);
        TextView textView = new TextView(getContext());
        ViewGroup.MarginLayoutParams textLp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textView.setText(text);
        textView.setTextSize(14);
        //设置TextView margin
        textLp.setMargins(33, 12, 33, 12);
        textView.setTextColor(getContext().getResources().getColor(R.color.d49391E));
        linearLayout.addView(textView, textLp);

        TextView textUrl = new TextView(getContext());
        ViewGroup.MarginLayoutParams textLpUrl = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textUrl.setText(url);
        textUrl.setVisibility(View.GONE);
        linearLayout.addView(textUrl, textLpUrl);

        TextView textXpId = new TextView(getContext());
        ViewGroup.MarginLayoutParams textLpId = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textXpId.setText(xp_id);
        textXpId.setVisibility(View.GONE);
        linearLayout.addView(textXpId, textLpId);

        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.shap_searchtype_lin);
        linearLayout.setLayoutParams(lp);
        flowGroupView.addView(linearLayout);
        initEvent(textView,textUrl,textXpId);
    }

    private void initEvent(TextView textHome, TextView url, TextView xpId) {
        textHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is compared as a string: "10", "11" and "9" open fixed actions, and any
                // other id opens the url in the article screen.
                String urlpath = url.getText().toString();
                String xp_id = xpId.getText().toString();
                if (xp_id.equals("10")) {
                    toA("com.MBUpradaActivity.action");
                } else if (xp_id.equals("11")) {
                    toA("com.NewInvitActivity.action");
                } else if (xp_id.equals("9")) {
                    //商城
                    toA("com.NewAllgoodsListActivity.action");
                } else {
                    toCommentWeb(urlpath);
                    //http地址
                }
            }
        });
    }



    /**
     * Starts an implicit intent with the given action and the DEFAULT category.
     */
    public void toA(String data) {
        Intent intent = new Intent();
        intent.setAction(data);
        intent.addCategory("android.intent.category.DEFAULT");
        startActivity(intent);
    }

    /**
     * Opens the article action with the url and a fixed title marker; the image, share and flag
     * extras are empty strings.
     */
    public void toCommentWeb(String data) {
        Intent intent = new Intent();
        intent.setAction("com.ArticleActivity.action");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("web_url", data);
        intent.putExtra("title", "fromGuanjia");
        intent.putExtra("img_url", "");
        intent.putExtra("share_url", "");
        intent.putExtra("isguanjia", "");
        startActivity(intent);
    }

    ChatManager.AgentInputListener agentInputListener = new ChatManager.AgentInputListener() {
        @Override
        public void onInputState(final String obj) {
            // The callback is dropped once the fragment has no activity, because the UI update
            // below needs runOnUiThread.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-null state shows the typing text in tv_title; null restores the agent
                    // name, or the default service title if it is null, and checkName refreshes
                    // the header fields from the store.
                    if (obj != null) {
                        tv_title.setText("对方正在输入中......");
                    } else {
                        if (guanJiaName != null) {
                            tv_title.setText(guanJiaName);
                        } else {
                            tv_title.setText("私人管家服务");
                        }
                        checkName();
                    }
                }
            });
        }
    };
}
