/*
 * Wraps one chat message whose elements are plain text, emoticon faces and custom JSON payloads.
 * It builds that message in one of three ways: from a received SDK message, from the input box's
 * text with its @-mention and emoticon spans, or as a typing-status signal. When the message is
 * shown, showMessage collects its elements and getCustomView renders them: text and faces go
 * together into one spannable TextView, and each custom payload goes to showCustomView, which
 * picks a card layout by the payload's action string and inflates it into the chat bubble.
 * getSummary walks the same elements to build a plain-text preview. Card clicks open activities or
 * role-aware web pages, and some post a response to the server through dealMessageClick, throttled
 * by the shared firstTime field.
 */
package com.bellator.psc.imsdk.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.ModelCHooseActivity;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantBindFixActivity;
import com.bellator.psc.activity.home.paihang.TopMainActivity;
import com.bellator.psc.activity.home.school.HaoWaSchoolInfoActivity;
import com.bellator.psc.activity.home.school.bean.SchoolBean;
import com.bellator.psc.activity.home.web_activity.UpdateWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.message.BaseMessage;
import com.bellator.psc.data.message.BaseMessageBean;
import com.bellator.psc.data.message.ContentMessageBean;
import com.bellator.psc.data.message.ContentStrBean;
import com.bellator.psc.data.message.CustomMessageBean;
import com.bellator.psc.data.message.FaceTrafficMessage;
import com.bellator.psc.data.message.InquiryPricePar;
import com.bellator.psc.data.message.InvitationMMessageBean;
import com.bellator.psc.data.message.LiveMessage;
import com.bellator.psc.data.message.LogPar;
import com.bellator.psc.data.message.PayNoticeMessage;
import com.bellator.psc.data.message.PlanPar;
import com.bellator.psc.data.message.PmPar;
import com.bellator.psc.data.message.RankMessage;
import com.bellator.psc.data.message.ResponseMessageBean;
import com.bellator.psc.data.message.ScheduleNotify;
import com.bellator.psc.data.message.TrainPar;
import com.bellator.psc.data.message.TrendNoticePar;
import com.bellator.psc.data.message.UnBindMessage;
import com.bellator.psc.data.message.UpdateVersionMessage;
import com.bellator.psc.data.message.UrlPar;
import com.bellator.psc.data.message.VoucherPar;
import com.bellator.psc.data.message.WelcomeMessage;
import com.bellator.psc.data.message.WorkMessage;
import com.bellator.psc.data.print.PrintMessage;
import com.bellator.psc.event.role.RoleEvent;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.activity.PayDetailActivity;
import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.ImageSpanAlignCenter;
import com.bellator.psc.imsdk.ui.MyTextSpan;
import com.bellator.psc.imsdk.util.EmoticonUtil;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息,开发者可以根据需要自己定义
 * 本实例代码中,定义了几种消息类型,他们会有不同的消息内容展示
 * 您也可以根据实际需要自定义更多类型的消息
 */
public class CustomMessage extends Message {

	/**
	 * Uses the runtime class's simple name, so a subclass instance logs under its own name rather
	 * than this one.
	 */
	private String TAG = getClass().getSimpleName();

	/**
	 * Holds the same numeric code that the Type constructor writes as userAction for a typing
	 * signal and that parse checks for.
	 */
	public final int TYPE_TYPING = 14;

	/*** 消息类型 ***/
	public enum Type {
		/**
		 * Chosen by parse only when the payload's userAction is 14.
		 */
		TYPING,//正在输入
		/**
		 * Default that parse assigns before decoding, so it is kept for any other action, a
		 * missing userAction key, or malformed JSON.
		 */
		INVALID//未定义
	};

	/**
	 * Set only by parse or setType; the Editable and Type constructors leave it null.
	 */
	private Type type; //消息类型
	/**
	 * Time in milliseconds of the last accepted click on a throttled card. It is shared by every
	 * card built for this message instance. Starting at 0 means the first click always passes the
	 * 5000 ms check, because the current time is far larger.
	 */
	private long  firstTime = 0;

	/**
	 * data receives the actionParam string when parse recognizes a typing payload.
	 */
	private String data, desc;//消息数据  描述

	/**构造函数
	 * @param message
	 *
	 */
	public CustomMessage(TIMMessage message){
		// Precondition: element 0 must be a TIMCustomElem, otherwise the cast on the next line
		// throws ClassCastException. Messages built by the Editable and Type constructors both put
		// their custom element first, so they meet this rule.
		this.message = message;
		// Decodes the payload immediately, so type is known as soon as construction finishes.
		parse(((TIMCustomElem)message.getElement(0)).getData());
	}



	/**
	 * Turns the input box into an outgoing message in two passes. The first pass collects mention
	 * user ids into a leading custom element with action at.msg. The second pass walks the spans
	 * in text order and emits text and face elements, so the visible text is rebuilt element by
	 * element.
	 */
	public CustomMessage(Editable editable){
		this.message = new TIMMessage();
		// MyTextSpan marks both @-mentions and bracketed emoticons inside the edited text.
		MyTextSpan[] spans = editable.getSpans(0, editable.length(), MyTextSpan.class);
		//获取已经修改的字符串。
		List<String> mList = new ArrayList<>();
		StringBuilder desc = new StringBuilder();
		TIMCustomElem customElem = new TIMCustomElem();
		CustomMessageCreater customMessage = new CustomMessageCreater();
		ContentStrBean content = new ContentStrBean();
		ContentStrBean.BodyBean body = new ContentStrBean.BodyBean();
		for (MyTextSpan span: spans){
			CharSequence charSequence = editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span));
			// A span whose covered text no longer equals its showText has been partly edited by
			// the user. It is removed here, so the second pass, which queries the spans again, no
			// longer treats it as a mention or a face.
			boolean has = span.getShowText().equals(charSequence.toString());
			if(!has){
				editable.removeSpan(span);
			}else{
				// Only spans shaped like "@name " (leading @, trailing space) count as mentions;
				// bracketed faces are ignored in this pass.
				if(span.getShowText().startsWith("@")&&span.getShowText().endsWith(" ")){
					// An id of "-1" replaces everything collected so far with just "-1" and ends
					// the scan, so its own text is not appended to desc. For example, spans @A
					// then @-1 give the list ["-1"] and desc "@A ". Spans after it are also not
					// checked for edits in this loop.
					if(span.getUserId().equals("-1")){
						mList.clear();
						mList.add(span.getUserId());
						break;
					}else if(!mList.contains(span.getUserId())){
						mList.add(span.getUserId());
						desc.append(span.getShowText());
					}
				}
			}
		}
		/**
		 * 构造自定组件标准。
		 */
		body.setPar(mList);
		// desc is the concatenated mention texts, for example "@Tom @Ann ", and is also set as the
		// custom element's desc below.
		body.setDesc(desc.toString());
		body.setTitle("@消息");
		// The at.msg action is skipped by getCustomView and getSummary, so this mention metadata
		// never renders as a card or appears in a preview.
		content.setAction("at.msg");
		content.setBody(body);
		content.setCreated(System.currentTimeMillis());
		// The content object is serialized to a JSON string and stored as a string field of
		// CustomMessageBean, which is then serialized again. Readers undo this nesting with
		// jsonWipeEsc before parsing the content.
		customMessage.setContent(FastJsonUtil.toJsonString(content));
		// Converted with the platform default charset; the reader in getCustomView also decodes
		// with the default charset.
		customElem.setData(FastJsonUtil.toJsonString(customMessage).getBytes());
        customElem.setDesc(desc.toString());
		// Added before any text or face element, so this custom element becomes element 0, as the
		// TIMMessage constructor requires when the message is wrapped again.
		this.message.addElement(customElem);

		int end = editable.length();
		int start = 0;
		//获取并按排序改变spans.
		List<MyTextSpan> changeSpans = sortByIndex(editable, editable.getSpans(0, end, MyTextSpan.class));
		for (MyTextSpan span:changeSpans){
			int edstart = editable.getSpanStart(span);
			int edEnd = editable.getSpanEnd(span);
			// Emits the plain text between the previous span's end and this span's start. For "hi
			// @Tom ok" with a span over 3..8, this emits "hi ", then "@Tom ", and the tail step
			// later emits "ok".
			if (start < edstart) {
				TIMTextElem textElem = new TIMTextElem();
				textElem.setText(editable.subSequence(start, edstart).toString());
				message.addElement(textElem);
			}
			// A mention becomes an ordinary text element carrying its showText, so the receiver
			// sees it as plain text.
			if (span.getShowText().startsWith("@")&&span.getShowText().endsWith(" ")){
				TIMTextElem textElem = new TIMTextElem();
				textElem.setText(span.getShowText());
				message.addElement(textElem);
			}else if(span.getShowText().startsWith("[")&&span.getShowText().endsWith("]")){
				TIMFaceElem face = new TIMFaceElem();
				int faceIndex = Integer.parseInt(span.getUserId());
				face.setIndex(faceIndex);
				// Face data is attached only when the index is inside emoticonData. A face outside
				// that range carries only its index, and getSummary then adds nothing for it.
				if(faceIndex < EmoticonUtil.emoticonData.length) {
					face.setData(EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
				}
				message.addElement(face);
			}
			// Moving start past the span means a span that is neither a mention nor a face
			// contributes no element at all, and its covered text is dropped.
			start = edEnd;
		}
		// Emits any text after the last span, or the whole text when no spans remain.
		if (start < editable.length()) {
			TIMTextElem textElem = new TIMTextElem();
			textElem.setText(editable.subSequence(start, editable.length()).toString());
			message.addElement(textElem);
		}
	}

	/**
	 * Copies the spans into a list and sorts them ascending by start offset in editInput. Offsets
	 * are non-negative and bounded by the text length, so the subtraction in compare cannot
	 * overflow.
	 */
	private List<MyTextSpan> sortByIndex(final Editable editInput, MyTextSpan[] spans){
		List<MyTextSpan> changeSpans = new ArrayList<>();
		for (MyTextSpan msp:spans){
			changeSpans.add(msp);
		}
		Collections.sort(changeSpans, new Comparator<MyTextSpan>() {
			@Override
			public int compare(MyTextSpan lhs, MyTextSpan rhs) {
				int lhsInt = editInput.getSpanStart(lhs);
				int rhsInt = editInput.getSpanStart(rhs);
				return lhsInt - rhsInt;
			}
		});
		return changeSpans;
	}


	/**构造函数
	 * @param type 消息类型
	 *
	 */
	public CustomMessage(Type type){
		// Builds a signalling message that holds one custom element whose data is a small JSON
		// object.
		this.message = new TIMMessage();
		//组装json
		String ext = "";
		JSONObject json = new JSONObject();
		try {
			switch (type) {
			case TYPING:
				// Writes the same keys, userAction and actionParam, that parse reads back.
				json.put("userAction", 14);
				json.put("actionParam", "EIMAMSG_InputStatus_Ing");
				ext = json.toString();
				break;
			}
		} catch (JSONException e) {
			// If building the JSON fails, ext keeps its empty value and the element still gets
			// added.
			Log.e(TAG, "generate json error");
		}
		TIMCustomElem customElem = new TIMCustomElem();
		customElem.setData(ext.getBytes());
		this.message.addElement(customElem);
	}

	/**获取消息类型
	 * @return 消息类型
	 */
	public Type getType() {
		return type;
	}
	/**设置消息类型
	 * @param type 消息类型
	 */
	public void setType(Type type) {
		this.type = type;
	}
	/**解析自定义消息 */
	private void parse(byte[] data) {
		// Logs the raw payload decoded with the default charset; the parse below decodes with
		// UTF-8.
		LogUtil.d(TAG, "parse:"+new String(data));
		// Reset first, so any failure or unknown action leaves INVALID.
		this.type = Type.INVALID;

		try{
			String json = new String(data, StandardCharsets.UTF_8);
			JSONObject jsonObject = new JSONObject(json);
			// Throws JSONException when userAction is absent. Payloads built by the Editable
			// constructor have no such key, so they end as INVALID.
			int action = jsonObject.getInt("userAction");
			if (action == 14){
				type = Type.TYPING;
				this.data = jsonObject.getString("actionParam");
			}
		}catch (JSONException e){
			Log.e(TAG, "parse json error");
		}
	}
	/**显示消息
	 *
	 * @param viewHolder 界面树结构
	 * @param context 显示消息的上下文
	 */
	@Override
	public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
		// Clears the possibly recycled holder before anything else. If checkRevoke reports true,
		// rendering stops before the content is built.
		clearView(viewHolder);
		if (checkRevoke(viewHolder)) return;
		// Copies the message's elements into a list, in element order, for getCustomView.
		List<TIMElem> list = new ArrayList<>();
		for (int i = 0; i < message.getElementCount(); ++i){
			list.add(message.getElement(i));
		}
		getCustomView(list, context, viewHolder);
		// Runs after the content, so status indicators are applied to the finished bubble.
		showStatus(viewHolder);
	}

	/**
	 * Text and faces accumulate into one builder that is shown at the end. Each usable custom
	 * element is rendered right away as its own card in the bubble. A message may therefore
	 * produce cards, a text view, or both.
	 */
	public void getCustomView(List<TIMElem> elems, Context context, ChatAdapter.ViewHolder viewHolder){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		for (int i = 0; i < elems.size(); i++) {
            TIMElemType elemType = elems.get(i).getType();
            switch (elemType) {
                case Text:
                    spannableStringBuilder.append(((TIMTextElem) elems.get(i)).getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    // Records the offset before the placeholder is appended, so the image span
                    // covers exactly the placeholder characters.
                    int start = spannableStringBuilder.length();
                    try {
                        // Loads the asset emoticon/<index>.png. A missing asset throws
                        // IOException, which is caught, so that face adds nothing to the text.
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.png", faceElem.getIndex()));
                        if (null == is) break;
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        // Scales both axes by 1.4, so a 40x40 bitmap becomes 56x56.
                        matrix.postScale((float) 1.4, (float) 1.4);
                        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                        ImageSpanAlignCenter span = new ImageSpanAlignCenter(resizedBitmap);
                        // The placeholder is the index written in decimal; index 12 appends "12",
                        // the span covers those 2 characters, and the image is drawn in their
                        // place.
                        spannableStringBuilder.append(String.valueOf(faceElem.getIndex()));
                        spannableStringBuilder.setSpan(span, start, start + String.valueOf(faceElem.getIndex()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException e) {
                    }
                    break;
                case Custom:
                    // The custom payload is decoded with the platform default charset, matching
                    // how the Editable constructor encodes it.
                    byte[] data = ((TIMCustomElem) elems.get(i)).getData();
                    String content = new String(data);
                    LogUtil.e(TAG, "content:" + content);

                    CustomMessageBean mTXMessageBean =
                            FastJsonUtil.model(content, CustomMessageBean.class);

                    // Unwraps the nested content string; see the double serialization in the
                    // Editable constructor.
                    String json = FastJsonUtil.jsonWipeEsc(mTXMessageBean.getContent());
                    BaseMessageBean baseMessage = FastJsonUtil.model(json, BaseMessageBean.class);
                    // Skips the card when unwrapping or parsing yields null, and skips at.msg
                    // metadata so mention messages show only their text.
                    if (json != null && baseMessage != null && !"at.msg".equalsIgnoreCase(baseMessage.getAction())) {
                        showCustomView(viewHolder, context, json, baseMessage);
                    }
                    break;
                default:
                    break;
            }
        }

		// Only a non-empty builder creates a TextView, so messages that hold only custom elements
		// show just their cards.
		if (!StringUtils.isEmpty(spannableStringBuilder.toString())){
			TextView textView = new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			// White text on the user's own messages, dark text on everyone else's.
			textView.setTextColor((context.getResources().getColor(isSelf()?R.color.white:R.color.no21_black)));
			textView.setText(spannableStringBuilder);

			RelativeLayout bubbleLayout = getBubbleView(viewHolder);
			clearView(viewHolder);
			// Padding values are raw pixels, not dp.
			bubbleLayout.setPadding(10, 8, 10, 8);
			bubbleLayout.addView(textView);
		}
	}

	/**
	 * Inflates a shared parent item with a header (icon, name) and a content container. It parses
	 * the JSON again into the model for the payload's action, fills an action-specific layout,
	 * adds it to the container, and attaches the parent item to the bubble last.
	 */
	private void showCustomView(ChatAdapter.ViewHolder viewHolder, Context context, String json,
								BaseMessageBean baseMessage) {
		LinearLayout listItem;

		RelativeLayout bubbleLayout = getBubbleView(viewHolder);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passes bubbleLayout as the parent so layout params resolve, with attach set to false
		// because the item is added explicitly at the end.
		listItem = (LinearLayout) inflater.inflate(
				R.layout.item_message_parent, bubbleLayout, false);

		RelativeLayout contentLayout = (RelativeLayout) listItem
				.findViewById(R.id.message_content_ll);

		LinearLayout contentTitleLayout = (LinearLayout) listItem
				.findViewById(R.id.title_ll);

		CircleImageView headImage = (CircleImageView) listItem
				.findViewById(R.id.message_icon_iv);
		TextView personName = (TextView) listItem.findViewById(R.id.title_tv);

		// Generic parse used only to fill the header, separate from the per-action models below.
		BaseMessage baseMessageTitle = FastJsonUtil.model(json, BaseMessage.class);
		if (baseMessageTitle != null) {

			// An empty icon is replaced with a fixed default image address before loading.
			if (TextUtils.isEmpty(baseMessageTitle.getBody().getIcon())) {
				baseMessageTitle.getBody().setIcon("http://cdn.example/mogilefs/media/res/20180116105003_99438.png");
			}

			if (!TextUtils.isEmpty(baseMessageTitle.getBody().getIcon())) {
				ImageLoaderUtil.disPlay(baseMessageTitle.getBody().getIcon(), headImage);
			}

			// The name text is set only when present, otherwise the layout's own text stays.
			if (!TextUtils.isEmpty(baseMessageTitle.getBody().getName())) {
				personName.setText(baseMessageTitle.getBody().getName());
			}
			// When the payload has no title, the sender's nickname, or its identifier if the
			// nickname is empty, is stored as the title on this parsed copy.
			if (TextUtils.isEmpty(baseMessageTitle.getBody().getTitle())) {
				TIMUserProfile senderProfile = getMessage().getSenderProfile();
				String name = senderProfile.getNickName();
				if (StringUtils.isEmpty(name)) {
					name = senderProfile.getIdentifier();
				}
				baseMessageTitle.getBody().setTitle(name);
			}

		}

		// Group conversations hide the header row, so only the card content shows.
		if (getMessage().getConversation().getType().equals(TIMConversationType.Group)) {
			contentTitleLayout.setVisibility(View.GONE);
		}

		// Chooses the card by action. Most branches compare case-insensitively, but several hwww
		// and hw branches use exact equals, so a differently cased action there falls through to
		// the generic card at the end.
		if ("msg.guide".equalsIgnoreCase(baseMessage.getAction())) {

			BaseMessage guideMessage = FastJsonUtil.model(json, BaseMessage.class);

			if (guideMessage != null) {

				// The guide card offers two buttons: join an existing store, or create one.
				View guideView = LayoutInflater.from(context).inflate(R.layout.item_message_guide, contentLayout, false);

				guideView.findViewById(R.id.tv_join_store).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context, MerchantBindFixActivity.class));
					}
				});

				guideView.findViewById(R.id.tv_create_store).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Users for whom isNormal is true go to model choice in boss client mode
						// or to registration otherwise. The registration path casts context to
						// Activity. Other users go to the contacts screen.
						if (BooleanConfig.isNormal(context)) {
							if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
								context.startActivity(new Intent(context, ModelCHooseActivity.class));
							} else {
								PscARegisterActivity.toActivity((Activity) context);
							}
						} else {
							context.startActivity(new Intent(context, ContactsRActivity.class));
						}
					}
				});

				contentLayout.addView(guideView);
			}

		} else if ("pay.arrival".equalsIgnoreCase(baseMessage.getAction())) {

			// Reads the payment record nested under body.par; each level must be present or a
			// NullPointerException follows.
			PayNoticeMessage payNoticeMessage = FastJsonUtil.model(json, PayNoticeMessage.class);
			PayNoticeMessage.BodyBean.ParBean.CPaymentRecordBean payRecord = payNoticeMessage.getBody().getPar().getCPaymentRecord();

			View payView = LayoutInflater.from(context).inflate(R.layout.item_pay_message, null);

			TextView tvPayTitle = (TextView) payView.findViewById(R.id.pay_title);
			TextView tvPayTime = (TextView) payView.findViewById(R.id.pay_time);
			TextView tvPayCash = (TextView) payView.findViewById(R.id.pay_cash);
			TextView tvPayType = (TextView) payView.findViewById(R.id.pay_type);
			TextView tvPayStatus = (TextView) payView.findViewById(R.id.pay_status);
			TextView tvOrderDetail = (TextView) payView.findViewById(R.id.order_detail);

			tvPayTitle.setText(payRecord.getPayment_text());
			tvPayTime.setText(payRecord.getUpdated());
			// Prefixes the total fee with a currency sign.
			tvPayCash.setText("￥" + payRecord.getTotal_fee());
			tvPayType.setText(payRecord.getPayment_text());
			tvPayStatus.setText(payRecord.getStatus_text());

			tvOrderDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The record object itself travels as an intent extra to the payment detail
					// screen.
					context.startActivity(new Intent(context, PayDetailActivity.class).putExtra("payRecord", payRecord));
				}
			});

			contentLayout.addView(payView);


		} else if ("staff.unbind".equalsIgnoreCase(baseMessage.getAction())) {
			UnBindMessage staffUnBind = FastJsonUtil.model(json, UnBindMessage.class);

			UnBindMessage.BodyBean body = staffUnBind.getBody();

			View unBindView = LayoutInflater.from(context).inflate(R.layout.item_unbind_message, null);

			TextView tvUnbindTitle = (TextView) unBindView.findViewById(R.id.unbind_title);
			TextView tvUnbindTime = (TextView) unBindView.findViewById(R.id.unbind_time);
			TextView tvUnbindContent = (TextView) unBindView.findViewById(R.id.unbind_content);
			TextView tvUnbindJoinGroup = (TextView) unBindView.findViewById(R.id.unbind_join_group);
			TextView tvUnbindCreateGroup = (TextView) unBindView.findViewById(R.id.unbind_create_group);

			tvUnbindTitle.setText(body.getTitle());
			tvUnbindContent.setText(body.getDesc());
			// The card time comes from the envelope's created field, formatted by TimeUtil.
			tvUnbindTime.setText(TimeUtil.getTimeStr(baseMessage.getCreated()));

			tvUnbindJoinGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, MerchantBindFixActivity.class));
				}
			});

			// Applies the same create-store routing as the guide card, by normal status and client
			// mode.
			tvUnbindCreateGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (BooleanConfig.isNormal(context)) {
						if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
							context.startActivity(new Intent(context, ModelCHooseActivity.class));
						} else {
							PscARegisterActivity.toActivity((Activity) context);
						}
					} else {
						context.startActivity(new Intent(context, ContactsRActivity.class));
					}
				}
			});

			contentLayout.addView(unBindView);
		} else if ("printer.status".equalsIgnoreCase(baseMessage.getAction())) {
			PrintMessage printMessage = FastJsonUtil.model(json, PrintMessage.class);
			View printView = LayoutInflater.from(context).inflate(R.layout.view_print_msg2, null);

			TextView tvSpTitle = (TextView) printView.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) printView.findViewById(R.id.tv_sp_desc);
			TextView tvSpMark = (TextView) printView.findViewById(R.id.tv_sp_mark);

			// Shows the device number after a fixed label.
			tvSpTitle.setText("设备号:" + printMessage.getBody().getPar().getMachine_sn());
			tvSpDesc.setText(printMessage.getBody().getDesc());
			tvSpMark.setText("备注:易联云");

			int state;
			// Maps the printer status text to a code: none 0, no_paper 1, online 2, offline 3, and
			// any other text -1. A null status throws NullPointerException from the string switch.
			switch (printMessage.getBody().getPar().getStatus()) {
				case "none":
					state = 0;
					break;
				case "no_paper":
					state = 1;
					break;
				case "online":
					state = 2;
					break;
				case "offline":
					state = 3;
					break;
				default:
					state = -1;
					break;
			}

			// Online shows in normal dark text; none, no_paper and offline show red. Code -1 keeps
			// the layout's default colour.
			switch (state) {
				case 0:
					tvSpDesc.setTextColor(context.getResources().getColor(
							R.color.no36_red));
					break;
				case 1:
					tvSpDesc.setTextColor(context.getResources().getColor(
							R.color.no36_red));
					break;
				case 2:
					tvSpDesc.setTextColor(context.getResources().getColor(
							R.color.no19_black));
					break;
				case 3:
					tvSpDesc.setTextColor(context.getResources().getColor(
							R.color.no36_red));
					break;
			}
			//最后替换text内容
			tvSpDesc.setText(printMessage.getBody().getDesc());
			tvSpMark.setText("易联云");
			contentLayout.addView(printView);

		} else if ("patrolMerchant.comment".equalsIgnoreCase(baseMessage.getAction())) {

			WorkMessage workMessage = FastJsonUtil.model(json, WorkMessage.class);

			View view = LayoutInflater.from(context).inflate(R.layout.view_comment_layout, null);
			LinearLayout llCommentStar = (LinearLayout) view.findViewById(R.id.ll_comment_star);
			// An empty score hides the star row. Otherwise the score is divided by 20, so "80"
			// shows 4.0 stars; a non-numeric score makes parseFloat throw.
			if (!TextUtils.isEmpty(workMessage.getBody().getPar().getScore())) {
				llCommentStar.setVisibility(View.VISIBLE);
				RatingBar rtStar = (RatingBar) view.findViewById(R.id.rt_star);
				rtStar.setRating(Float.parseFloat(workMessage.getBody().getPar().getScore()) / 20);
			} else {
				llCommentStar.setVisibility(View.GONE);
			}
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			tvSpTitle.setText(workMessage.getBody().getTitle());
			tvSpDesc.setText(workMessage.getBody().getDesc());

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			contentLayout.addView(view);
		} else if ("patrolMerchant.remind".equalsIgnoreCase(baseMessage.getAction())) {
			WorkMessage workMessage = FastJsonUtil.model(json, WorkMessage.class);
			View view = LayoutInflater.from(context).inflate(R.layout.view_comment_layout, null);
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);
			// Remind cards share the comment layout but draw the title in blue and leave the star
			// row at its layout default.
			tvSpTitle.setTextColor(context.getResources().getColor(R.color.no33_blue));
			tvSpTitle.setText(workMessage.getBody().getTitle());
			tvSpDesc.setText(workMessage.getBody().getDesc());
			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			contentLayout.addView(view);
		} else if ("rank.msg".equalsIgnoreCase(baseMessage.getAction())) {
			// Ranking cards show only the description.
			RankMessage rankMessage = FastJsonUtil.model(json, RankMessage.class);

			View moneyView = LayoutInflater.from(context).inflate(R.layout.item_rank_message, null);

			TextView tvRankContent = (TextView) moneyView.findViewById(R.id.rank_content);

			tvRankContent.setText(rankMessage.getBody().getDesc());

			// Tapping anywhere on the item opens the ranking screen.
			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, TopMainActivity.class));
				}
			});

			contentLayout.addView(moneyView);

		} else if ("msg.register".equalsIgnoreCase(baseMessage.getAction())) {
			WelcomeMessage welcomeMessage = FastJsonUtil.model(json, WelcomeMessage.class);

			View welcomeView = LayoutInflater.from(context).inflate(R.layout.item_welcome_message, null);

			TextView tvWelcomeTitle = (TextView) welcomeView.findViewById(R.id.welcome_title);
			TextView tvWelcomeContent = (TextView) welcomeView.findViewById(R.id.welcome_content);
			TextView tvWelcomeBtn = (TextView) welcomeView.findViewById(R.id.welcome_btn);

			tvWelcomeTitle.setText(welcomeMessage.getBody().getTitle());
			tvWelcomeContent.setText(welcomeMessage.getBody().getDesc());

			tvWelcomeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On API 18 or lower a toast is shown instead of opening the web page.
					if (Build.VERSION.SDK_INT <= 18) {
						ToastUtil.showToast(context, "系统版本太低");
					} else {
						// Opens the registration page from par.url under a fixed screen title.
						context.startActivity(new Intent(context, ApplyWebViewActivity.class).
								putExtra("extra_url", welcomeMessage.getBody().getPar().getUrl()).
								putExtra("extra_title_name", "欢迎来到拼食材"));
					}
				}
			});

			contentLayout.addView(welcomeView);

		} else if ("live.notice".equalsIgnoreCase(baseMessage.getAction()) ||
			"live.beginNotice".equalsIgnoreCase(baseMessage.getAction())) {

			// Both live actions share one layout and differ only in the fallback image.
			View liveView = LayoutInflater.from(context).inflate(R.layout.item_live_message, contentLayout, false);

			TextView tvLiveTitle = (TextView) liveView.findViewById(R.id.tv_title);
			TextView tvLiveContent = (TextView) liveView.findViewById(R.id.tv_content);
			ImageView ivLiveImage = (ImageView) liveView.findViewById(R.id.iv_cover);

			LiveMessage liveMessage = FastJsonUtil.model(json, LiveMessage.class);

			tvLiveTitle.setText(liveMessage.getBody().getTitle());
			tvLiveContent.setText(liveMessage.getBody().getDesc());
			// Without a cover, the fallback picture depends on the action: one image for notice,
			// another for begin notice. With a cover, the image is loaded with ic_live_notice as
			// the placeholder.
			if (TextUtils.isEmpty(liveMessage.getBody().getPar().getCover())) {
				if ("live.notice".equalsIgnoreCase(baseMessage.getAction())) {
					ivLiveImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.live_notice_watch));
				} else {
					ivLiveImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.live_notice_start));
				}
			} else {
				ImageLoaderUtil.disPlay(liveMessage.getBody().getPar().getCover(),
						ivLiveImage, R.drawable.ic_live_notice, null);
			}


			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			contentLayout.addView(liveView);
		} else if ("hwww.supplierInvitationMerchant".equalsIgnoreCase(baseMessage.getAction())) {

			View initationView = LayoutInflater.from(context).
					inflate(R.layout.item_initation_message, null);

			TextView tvValue = (TextView) initationView.findViewById(R.id.text_content);

			final InvitationMMessageBean mMessageBean = FastJsonUtil.model(json, InvitationMMessageBean.class);

			tvValue.setText(mMessageBean.getBody().getTitle());

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// An empty URL makes the tap do nothing. Otherwise the relative URL and role
					// id go to RoleEvent through startRoleWebActivity.
					String url = mMessageBean.getBody().getPar().getUrl();
					if (StringUtils.isEmpty(url)) {
						return;
					}
					String urlStr = UrlConfig.URL_SSL + url + "?token=" + BooleanConfig.getLoginToken(context);

					startRoleWebActivity(context, mMessageBean.getBody().getPar().getUrl(),
							mMessageBean.getBody().getPar().getRole_id());
				}
			});
			contentLayout.addView(initationView);

		} else if ("hwww.voucherCodeGet".equalsIgnoreCase(baseMessage.getAction()) ||
				"hwww.voucherCodeRemind".equalsIgnoreCase(baseMessage.getAction())) {

			// BaseMessage.getType builds the generic type so body.par deserializes as VoucherPar,
			// which the casts below rely on.
			final BaseMessage voucherCodeGet = FastJsonUtil.model(json,
					BaseMessage.getType(VoucherPar.class));

			if (voucherCodeGet != null) {
				View voucherView = LayoutInflater.from(context).inflate(R.layout.item_voucher_code_get, contentLayout, false);
				TextView tvTitle = (TextView) voucherView.findViewById(R.id.tv_title);
				TextView tvBrief = (TextView) voucherView.findViewById(R.id.tv_brief);
				ImageView ivIcon = (ImageView) voucherView.findViewById(R.id.iv_icon);
				TextView tvBusiness = (TextView) voucherView.findViewById(R.id.tv_business);

				tvTitle.setText(voucherCodeGet.getBody().getTitle());
				tvBrief.setText(voucherCodeGet.getBody().getDesc());

				String business = ((VoucherPar) voucherCodeGet.getBody().getPar()).getBusiness();
				// Shows the business name inside a fixed "from" phrase.
				tvBusiness.setText(String.format("来自%s", business));

				String imgItem = ((VoucherPar) voucherCodeGet.getBody().getPar()).getIcon();
				ImageLoaderUtil.disPlay(imgItem, ivIcon);

				String urlH5JS = UrlConfig.URL_SSL + ((VoucherPar) voucherCodeGet.getBody().
						getPar()).getUrl() + "?token=" + BooleanConfig.getLoginToken(context);
				// Tapping opens the voucher page for the role given in the payload.
				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								startRoleWebActivity(context,
										(((VoucherPar) voucherCodeGet.getBody().getPar()).getUrl()),
										((VoucherPar) voucherCodeGet.getBody().getPar()).getRole_id());
							}
						}
				);

				contentLayout.addView(voucherView);
			}

		} else if ("hwww.merchantInquiryPrice".equals(baseMessage.getAction())) {
			// Parses body.par as InquiryPricePar, so both the supplier URL and the merchant URL
			// are available.
			final BaseMessage inquiryPrice = FastJsonUtil.model(json,
					BaseMessage.getType(InquiryPricePar.class));

			if (inquiryPrice != null) {

				View inquiryPriceNoticeView = LayoutInflater.from(context).inflate(R.layout.item_inquiry_price, contentLayout, false);
				TextView tvTitle = (TextView) inquiryPriceNoticeView.findViewById(R.id.tv_title);
				TextView tvBrief = (TextView) inquiryPriceNoticeView.findViewById(R.id.tv_brief);
				ImageView ivIcon = (ImageView) inquiryPriceNoticeView.findViewById(R.id.iv_icon);
				TextView tvBusiness = (TextView) inquiryPriceNoticeView.findViewById(R.id.tv_business);

				tvTitle.setText(inquiryPrice.getBody().getTitle());
				tvBrief.setText(inquiryPrice.getBody().getDesc());

				String business = ((InquiryPricePar) inquiryPrice.getBody().getPar()).getBusiness();
				tvBusiness.setText(business);

				ImageLoaderUtil.disPlay(((InquiryPricePar) inquiryPrice.getBody().getPar()).getIcon(), ivIcon);

				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//进入合伙人询价
								//进入商户询价

								if (BooleanConfig.isSupplier(context)) {//合伙人询价
									String urlH5JS = UrlConfig.URL_SSL + ((InquiryPricePar) inquiryPrice.getBody().getPar()).getUrlSupplier()
											+ "?token=" + BooleanConfig.getLoginToken(context);
									startRoleWebActivity(context, (((InquiryPricePar) inquiryPrice.getBody().getPar()).getUrlSupplier()),
											((InquiryPricePar) inquiryPrice.getBody().getPar()).getRole_id());
								} else if (BooleanConfig.isBind(context)) {
									String urlH5JS = UrlConfig.URL_SSL + ((InquiryPricePar) inquiryPrice.getBody().getPar()).getUrlMerchant()
											+ "?token=" + BooleanConfig.getLoginToken(context);
									startRoleWebActivity(context, (((InquiryPricePar) inquiryPrice.getBody().getPar()).getUrlMerchant()),
											((InquiryPricePar) inquiryPrice.getBody().getPar()).getRole_id());
								}
							}
						}
				);

				contentLayout.addView(inquiryPriceNoticeView);
			}
		} else if ("hwww.merchantInquiryPriceSuccess".equals(baseMessage.getAction())) {

			// Parses body.par as UrlPar for the success notice's link.
			final BaseMessage inquiryPriceSuccess = FastJsonUtil.model(json,
					BaseMessage.getType(UrlPar.class));

			if (inquiryPriceSuccess != null) {

				TextView inquiryPriceSuccessView = (TextView) LayoutInflater.from(context)
						.inflate(R.layout.item_inquiry_price_success, contentLayout, false);

				String desc = inquiryPriceSuccess.getBody().getDesc();
				SpannableString ssText = new SpannableString(desc);

				// Marks the last five characters of the description; a 12-character text gets a
				// span over 7..12. A description shorter than five characters makes the start
				// negative and setSpan throws.
				int start = desc.length() - 5;
				int end = desc.length();

				ClickableSpan clickableSpan = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
					}
				};

				ssText.setSpan(clickableSpan, start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


				inquiryPriceSuccessView.setText(ssText);
				String urlH5JS = UrlConfig.URL_SSL + ((UrlPar) inquiryPriceSuccess.getBody().getPar()).getUrl()
						+ "?token=" + BooleanConfig.getLoginToken(context);

				// Tapping the item opens the linked page for the payload's role.
				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startRoleWebActivity(context, ((UrlPar) inquiryPriceSuccess.
										getBody().getPar()).getUrl(), ((UrlPar) inquiryPriceSuccess.
										getBody().getPar()).getRole_id());
							}
						}
				);

				contentLayout.addView(inquiryPriceSuccessView);
			}
		} else if ("hw.school.msg".equals(baseMessage.getAction())) {
			// Parses body.par as SchoolBean.
			final BaseMessage haoWaSchool = FastJsonUtil.model(json,
					BaseMessage.getType(SchoolBean.class));

			if (haoWaSchool != null) {
				View haoWaSchoolView = LayoutInflater.from(context).inflate(R.layout.item_hao_wa_school, contentLayout, false);
				TextView tvTitle = (TextView) haoWaSchoolView.findViewById(R.id.tv_title);
				TextView tvBrief = (TextView) haoWaSchoolView.findViewById(R.id.tv_brief);
				ImageView ivIcon = (ImageView) haoWaSchoolView.findViewById(R.id.iv_icon);

				tvTitle.setText(haoWaSchool.getBody().getTitle());
				tvBrief.setText(haoWaSchool.getBody().getDesc());

				ImageLoaderUtil.disPlay(((SchoolBean) haoWaSchool.getBody().getPar()).getImg_url(), ivIcon);

				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// When is_link is set, the tap opens the link in a web view;
								// otherwise it opens the school info screen for the item id.
								if (((SchoolBean) haoWaSchool.getBody().getPar()).isIs_link()) {
									String link = ((SchoolBean) haoWaSchool.getBody().getPar()).getLink();
									context.startActivity(new Intent(context, ApplyWebViewActivity.class).
											putExtra("extra_url", link));
								} else {
									HaoWaSchoolInfoActivity.toHaowaSchoolInfoActivity(context, ((SchoolBean) haoWaSchool.getBody().getPar()).getId());
								}

							}
						}
				);
				contentLayout.addView(haoWaSchoolView);
			}

		} else if ("hwww.supplierScheduleNotify".equals(baseMessage.getAction())) {
			//hwww提示您今日的项目安排
			final BaseMessage baseScheduleNotifyMessage = FastJsonUtil.model(json,
					BaseMessage.getType(ScheduleNotify.class));
			if (baseScheduleNotifyMessage != null) {
				View scheduleNotifyView = LayoutInflater.from(context).inflate(R.layout.item_suppliver_schedule_notify, contentLayout, false);
				TextView tvTitle = (TextView) scheduleNotifyView.findViewById(R.id.tv_title);
				TextView tvDesc = (TextView) scheduleNotifyView.findViewById(R.id.tv_desc);
				TextView tvDateline = (TextView) scheduleNotifyView.findViewById(R.id.tv_dateline);
				TextView tvWait = (TextView) scheduleNotifyView.findViewById(R.id.tv_wait);
				TextView tvDelay = (TextView) scheduleNotifyView.findViewById(R.id.tv_delay);
				TextView tvTip = (TextView) scheduleNotifyView.findViewById(R.id.tv_tip);
				tvTitle.setText(baseScheduleNotifyMessage.getBody().getTitle());

				tvDesc.setText(baseScheduleNotifyMessage.getBody().getDesc());

				tvDateline.setText(((ScheduleNotify) baseScheduleNotifyMessage.getBody().getPar()).getDateline());

				// Counts get a unit suffix, so a wait of 3 shows "3条".
				tvWait.setText(String.format("%s条", ((ScheduleNotify) baseScheduleNotifyMessage.getBody().getPar()).getWait()));

				tvDelay.setText(String.format("%s条", ((ScheduleNotify) baseScheduleNotifyMessage.getBody().getPar()).getDelay()));

				String tip = ((ScheduleNotify) baseScheduleNotifyMessage.getBody().getPar()).getTip();

				tvTip.setText(tip);
				String urlH5JS = UrlConfig.URL_SSL + ((ScheduleNotify) baseScheduleNotifyMessage.getBody().getPar()).getUrl()
						+ "?token=" + BooleanConfig.getLoginToken(context);


				// The click target rl_to_detail is looked up in listItem, not in the inflated
				// schedule view, and only that view gets the listener.
				listItem.findViewById(R.id.rl_to_detail).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startRoleWebActivity(context, ((ScheduleNotify) baseScheduleNotifyMessage.
										getBody().getPar()).getUrl(), ((ScheduleNotify) baseScheduleNotifyMessage.
										getBody().getPar()).getRole_id());
							}
						}
				);
				contentLayout.addView(scheduleNotifyView);
			}
		} else if ("hwww.merchantTrendNotice".equals(baseMessage.getAction())) {
			// Parses body.par as TrendNoticePar for the cover and link.
			final BaseMessage merchantTrendNoticeMessage = FastJsonUtil.model(json,
					BaseMessage.getType(TrendNoticePar.class));

			if (merchantTrendNoticeMessage != null) {

				View merchantTrendNoticeView = LayoutInflater.from(context).inflate(R.layout.item_merchant_trend_notice, contentLayout, false);
				TextView tvTitle = (TextView) merchantTrendNoticeView.findViewById(R.id.tv_signer_title);
				ImageView ivIcon = (ImageView) merchantTrendNoticeView.findViewById(R.id.iv_icon);
				TextView tvDesc = (TextView) merchantTrendNoticeView.findViewById(R.id.tv_signer_desc);

				tvTitle.setText(merchantTrendNoticeMessage.getBody().getTitle());

				ImageLoaderUtil.disPlay(((TrendNoticePar) merchantTrendNoticeMessage.getBody().getPar()).getCover(), ivIcon);

				tvDesc.setText(merchantTrendNoticeMessage.getBody().getDesc());

				// Tapping opens the trend page for the payload's role.
				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startRoleWebActivity(context, ((TrendNoticePar) merchantTrendNoticeMessage.getBody().
										getPar()).getUrl(), ((TrendNoticePar) merchantTrendNoticeMessage.
										getBody().getPar()).getRole_id());
							}
						}
				);
				contentLayout.addView(merchantTrendNoticeView);
			}

		} else if ("msg.scm_remind".equalsIgnoreCase(baseMessage.getAction())) {
			// Parses body.par as UrlPar for the reminder's link.
			final BaseMessage scmRemind = FastJsonUtil.model(json, BaseMessage.getType(UrlPar.class));

			if (scmRemind != null) {
				View scmRemindView = LayoutInflater.from(context).inflate(R.layout.item_scm_remind, contentLayout, false);
				TextView tvTitle = (TextView) scmRemindView.findViewById(R.id.tv_title);
				LinearLayout descView = (LinearLayout) scmRemindView.findViewById(R.id.ll_desc_container);
				scmRemindView.findViewById(R.id.rl_to_detail);

				tvTitle.setText(scmRemind.getBody().getTitle());
				String desc = scmRemind.getBody().getDesc();
				// Each line of the description becomes its own 16 sp TextView, so "a\nb" gives two
				// rows. A null split result adds no rows.
				String[] split = StringUtils.split(desc, "\n");
				if (split != null) {
					for (String str : split) {
						TextView textView = new TextView(context);
						textView.setTextColor(context.getResources().getColor(R.color.no21_black));
						textView.setTextSize(16);
						textView.setText(str);
						descView.addView(textView);
					}
				}

				String urlH5JS = UrlConfig.URL_SSL + ((UrlPar) scmRemind.getBody().getPar()).getUrl() + "?token="
						+ BooleanConfig.getLoginToken(context) + "&backinfo=hidden";
				// Tapping opens the reminder page for the payload's role.
				listItem.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startRoleWebActivity(context, ((UrlPar) scmRemind.
										getBody().getPar()).getUrl(), ((UrlPar) scmRemind.getBody().
										getPar()).getRole_id());
							}
						}
				);
				contentLayout.addView(scmRemindView);
			}

		} else if ("update.msg".equalsIgnoreCase(baseMessage.getAction())) {

			View updateMessageView = LayoutInflater.from(context).inflate(R.layout.item_update_message, null);

			ImageView updateImg = (ImageView) updateMessageView.findViewById(R.id.update_img);
			TextView updateTitle = (TextView) updateMessageView.findViewById(R.id.update_title);
			TextView updateContent = (TextView) updateMessageView.findViewById(R.id.update_content);

			// The body is kept final so the click handler can read the URL and version later.
			UpdateVersionMessage updateVersionMessage = FastJsonUtil.model(json, UpdateVersionMessage.class);
			final UpdateVersionMessage.BodyBean bodyBean = updateVersionMessage.getBody();

			ImageLoaderUtil.disPlay(bodyBean.getPar().getImg(), updateImg);

			updateTitle.setText(bodyBean.getTitle());
			updateContent.setText(bodyBean.getDesc());

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					// An empty URL makes the tap do nothing. Otherwise the full address is built
					// as URL_SSL + url + token query and opened with a fixed title and the app
					// version from par.
					String url = bodyBean.getPar().getUrl();
					if (StringUtils.isEmpty(url)) {
						return;
					}
					String urlStr = UrlConfig.URL_SSL + url + "?token=" + BooleanConfig.getLoginToken(context);
					context.startActivity(new Intent(context, UpdateWebViewActivity.class).
							putExtra("extra_url", urlStr).
							putExtra("extra_title_name", "新版介绍").
							putExtra("app_version", bodyBean.getPar().getVersion()));
				}
			});

			contentLayout.addView(updateMessageView);

		} else if ("patrolMerchant.send_report".equalsIgnoreCase(baseMessage.getAction()) ) {
			// Report cards use the WorkMessage model because dealMessageClick expects one.
			final WorkMessage spMsg = FastJsonUtil.model(json, WorkMessage.class);

			View view = LayoutInflater.from(context).inflate(R.layout.activity_shopvisit_msg, null);

			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);

			String desc = spMsg.getBody().getDesc();
			// Splits the description on CRLF. With three or more parts, the first replaces the
			// title and the next two fill the shop and sender. For "A\r\nB\r\nC" the title is A.
			// With fewer parts, the body title stays and the other fields keep their layout text.
			String[] s = desc.split("\\r\\n");

			TextView tvShop = (TextView) view.findViewById(R.id.tv_sp_shop);
			TextView tvSender = (TextView) view.findViewById(R.id.tv_sp_sender);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			if (s.length > 2) {
				tvSpTitle.setText(s[0]);
				tvShop.setText(s[1]);
				tvSender.setText(s[2]);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores taps within 5000 ms of the last accepted one: a tap at t is
					// accepted, t+3000 is ignored, and t+6000 is accepted again.
					if (System.currentTimeMillis() - firstTime < 5000) {
						return;
					}
					firstTime = System.currentTimeMillis();
					// Posts the response for this push through dealMessageClick.
					dealMessageClick(baseMessage, context, spMsg);
				}
			});
			contentLayout.addView(view);

		} else if ("patrol.plan".equalsIgnoreCase(baseMessage.getAction())) {
			// Parses body.par as PlanPar.
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(PlanPar.class));

			View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_msg, null);

			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());

			// The description is hidden when it repeats the title. A null description makes equals
			// throw.
			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}
			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			contentLayout.addView(view);

		} else if ("patrol.modify_plan".equalsIgnoreCase(baseMessage.getAction())
				|| "patrol.reply_plan".equalsIgnoreCase(baseMessage.getAction())) {
			//查看详情
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(PlanPar.class));

			View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_msg, null);

			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//查看详情
					if (((PlanPar) spMsg.getBody().getPar()).getPlan_id() > 0) {
						startPlanInfo(context, ((PlanPar) spMsg.getBody().getPar()).getRecord_id(), 1);
					} else {
						startPlanInfo(context, ((PlanPar) spMsg.getBody().getPar()).getRecord_id(), 2);
					}
				}
			});
			contentLayout.addView(view);
		} else if ("patrolMerchant.write_daily".equalsIgnoreCase(baseMessage.getAction())) {

			// Parses body.par as LogPar for the daily-log card.
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(LogPar.class));
			View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_msg, null);

			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			contentLayout.addView(view);
		} else if ("hwww.merchantFaceTrafficNotify".equalsIgnoreCase(baseMessage.getAction())) {
			// Face-traffic cards parse into FaceTrafficMessage, whose par holds the visitor's head
			// image, name, level and visit count.
			final FaceTrafficMessage spMsg = FastJsonUtil.model(json, FaceTrafficMessage.class);
			View view = LayoutInflater.from(context).inflate(R.layout.activity_face_traffic_msg, null);

			//公告内容
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);
			//人脸
			ImageView ivFace = (ImageView) view.findViewById(R.id.iv_face);
			//姓名
			TextView tvName = (TextView) view.findViewById(R.id.tv_face_name);
			//等级
			TextView tvLevel = (TextView) view.findViewById(R.id.tv_face_level);
			//到店次数
			TextView tvVisitCount = (TextView) view.findViewById(R.id.tv_face_num);

			// The title goes into the shared header's name view rather than into the card.
			personName.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());
			ImageLoaderUtil.disPlay(spMsg.getBody().getPar().getHead(), ivFace);
			tvName.setText("姓名：" + spMsg.getBody().getPar().getName());
			tvLevel.setText("等级：" + spMsg.getBody().getPar().getLevel());
			// Labels name, level and visit count, wrapping the count as an ordinal phrase.
			tvVisitCount.setText("到店次数：第" + spMsg.getBody().getPar().getVisitCount() + "次");

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			contentLayout.addView(view);

		} else if ("hwww.addTrainingCourse".equalsIgnoreCase(baseMessage.getAction())) {
			//hwww 通知您有新的课程
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(TrainPar.class));
			View view = LayoutInflater.from(context).inflate(R.layout.activity_train_msg_course, null);

			//课程名称
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			//描述
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			// Without par, the course name keeps the layout's default text.
			if (spMsg.getBody().getPar() != null) {
				tvSpTitle.setText(((TrainPar) spMsg.getBody().getPar()).getName());
			}

			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			contentLayout.addView(view);

		} else if ("hwww.addTrainingSpecial".equalsIgnoreCase(baseMessage.getAction())) {
			// Special-course cards add start and end times from TrainPar.
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(TrainPar.class));
			View view = LayoutInflater.from(context).inflate(R.layout.activity_train_msg_special_course, null);

			//课程名称
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			//描述
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);
			//开始时间
			TextView tvSpStartDate = (TextView) view.findViewById(R.id.tv_sp_start_date);
			//结束时间
			TextView tvSpEndDate = (TextView) view.findViewById(R.id.tv_sp_end_date);

			// Name and dates are filled only when par is present.
			if (spMsg.getBody().getPar() != null) {
				tvSpTitle.setText(((TrainPar) spMsg.getBody().getPar()).getName());
				tvSpStartDate.setText(((TrainPar) spMsg.getBody().getPar()).getStart_time());
				tvSpEndDate.setText(((TrainPar) spMsg.getBody().getPar()).getEnd_time());
			}

			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}


			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			contentLayout.addView(view);

		} else if ("hwww.addTrainingExaminationPlan".equalsIgnoreCase(baseMessage.getAction())) {
			// Exam-plan cards reuse the special-course layout and fill the same fields.
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(TrainPar.class));
			View view = LayoutInflater.from(context).inflate(R.layout.activity_train_msg_special_course, null);

			//课程名称
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			//描述
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);
			//开始时间
			TextView tvSpStartDate = (TextView) view.findViewById(R.id.tv_sp_start_date);
			//结束时间
			TextView tvSpEndDate = (TextView) view.findViewById(R.id.tv_sp_end_date);

			if (spMsg.getBody().getPar() != null) {
				tvSpTitle.setText(((TrainPar) spMsg.getBody().getPar()).getName());
				tvSpStartDate.setText(((TrainPar) spMsg.getBody().getPar()).getStart_time());
				tvSpEndDate.setText(((TrainPar) spMsg.getBody().getPar()).getEnd_time());
			}

			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}


			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			contentLayout.addView(view);

		} else if ("hwww.projectNotice".equalsIgnoreCase(baseMessage.getAction())) {
			// Project notices parse body.par as PmPar, whose items become extra rows.
			final BaseMessage spMsg = FastJsonUtil.model(json, BaseMessage.getType(PmPar.class));
			View view = LayoutInflater.from(context).inflate(R.layout.activity_pm_item_message, null);

			//标题
			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			//描述
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			if (spMsg != null) {
				List<PmPar.Items> items = ((PmPar) spMsg.getBody().getPar()).getItems();
				if (items != null && items.size() > 0) {
					for (PmPar.Items item : items) {
						// Items with type "text" become one "tag:info" row. Items with type
						// "start" become a tag label beside a rating bar. Any other type is
						// skipped.
						switch (item.getType()) {
							case "text": {
								TextView itemTvTitle = new TextView(context);
								itemTvTitle.setText(item.getTag() + ":" + item.getInfo());
								itemTvTitle.setTextSize(14);
								itemTvTitle.setTextColor(ContextCompat.getColor(context, R.color.train_text_black));

								llContent.addView(itemTvTitle);
							}
							break;
							case "start": {
								LinearLayout itemLayout = new LinearLayout(context);
								itemLayout.setOrientation(LinearLayout.HORIZONTAL);
								itemLayout.setGravity(Gravity.CENTER_VERTICAL);

								TextView tvStarTitle = new TextView(context);

								tvStarTitle.setText(item.getTag() + ":");
								tvStarTitle.setTextSize(14);
								tvStarTitle.setTextColor(ContextCompat.getColor(context, R.color.train_text_black));
								View starView = LayoutInflater.from(context).inflate(R.layout.activity_pm_item_star, null);

								itemLayout.addView(tvStarTitle);
								itemLayout.addView(starView);

								RatingBar rtStar = (RatingBar) starView.findViewById(R.id.rt_star);
								// The rating comes from info, converted to a double by
								// TypeConverter.
								rtStar.setRating((float) TypeConverter.stringToDouble(item.getInfo()));
								llContent.addView(itemLayout);
							}
							break;
						}
					}
				}
			}


			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			contentLayout.addView(view);

		} else {
			// Fallback for every action not matched above: a generic title and description card
			// whose tap posts a throttled response.
			final WorkMessage spMsg = FastJsonUtil.model(json, WorkMessage.class);
			View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_msg, null);

			TextView tvSpTitle = (TextView) view.findViewById(R.id.tv_sp_title);
			TextView tvSpDesc = (TextView) view.findViewById(R.id.tv_sp_desc);

			tvSpTitle.setText(spMsg.getBody().getTitle());
			tvSpDesc.setText(spMsg.getBody().getDesc());

			if (spMsg.getBody().getDesc().equals(spMsg.getBody().getTitle())) {
				tvSpDesc.setVisibility(View.GONE);
			}

			listItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Applies the same 5000 ms throttle as the report card, through the shared
					// firstTime.
					if (System.currentTimeMillis() - firstTime < 5000) {
						return;
					}
					firstTime = System.currentTimeMillis();
					dealMessageClick(baseMessage, context, spMsg);
				}
			});
			contentLayout.addView(view);
		}
		// Added last, after the content container has its card, so the bubble receives a finished
		// item.
		bubbleLayout.addView(listItem);
	}

	/**
	 * Sends push_no and the login token as JSON to REST_MESSAGE_RESPONSE. A failed request is
	 * ignored. On a reply, the body string goes to responseUiThread on the UI thread. The context
	 * must be an Activity, because of the casts in the callback.
	 */
	private void dealMessageClick(BaseMessageBean baseMessage, final Context context, WorkMessage spMsg) {
		ResponseMessageBean mResponseMessage = new ResponseMessageBean();
		mResponseMessage.setPush_no(baseMessage.getPush_no());
		mResponseMessage.setToken(BooleanConfig.getLoginToken(context));
		final String jsonD = FastJsonUtil.toJsonString(mResponseMessage);
		OkHttpUtil.okHttpPostJson(UrlConfig.REST_MESSAGE_RESPONSE, jsonD,
				new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
					}

					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						// If the activity has finished, the response is closed without being read
						// and nothing is shown.
						if (CommonUtils.isActivityFinished((Activity) context)) {
							response.close();
							return;
						}
						// Reads the body inside the callback, then moves to the UI thread with
						// runOnUiThread before anything that may touch the views.
						final String responseStr = response.body().string();
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// UI线程
								responseUiThread(responseStr, baseMessage, context, spMsg);
							}
						});
					}


				});


	}

	/**
	 * Parses the server reply. A failed result with code 20002 shows the server's message as a
	 * toast, except for report cards. An empty reply does nothing.
	 */
	private void responseUiThread(String str, BaseMessageBean massage, Context context, WorkMessage spMsg) {
		if (!StringUtils.isEmpty(str)) {
			MsgBaseResult messageResult = FastJsonUtil.model(str, MsgBaseResult.class);
			if (messageResult.isResult()) {
				if ("patrolMerchant.send_report".equalsIgnoreCase(massage.getAction())) {
				} else if ("reservation.new_order".equalsIgnoreCase(massage.getAction())) {
				}
			} else if (!"patrolMerchant.send_report".equalsIgnoreCase(massage.getAction())
					&& messageResult.getCode() == 20002) {
				ToastUtil.showToast(context, messageResult.getMsg());
			}
		}
	}


	/**显示消息摘要
	 *
	 * @return 消息摘要
	 */
	@Override
	public String getSummary() {
		// The revoke summary, when present, takes the place of the content preview.
		String message;
		if ((message = getRevokeSummary()) != null) return message;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		for (int i = 0; i < this.message.getElementCount(); ++i) {
            TIMElemType elemType = this.message.getElement(i).getType();
            switch (elemType) {
                case Text:
                    spannableStringBuilder.append(((TIMTextElem) this.message.getElement(i)).getText());
                    break;
                case Face:
                    // A face adds the emoticon text stored in its data, decoded as UTF-8. Faces
                    // without data, such as out-of-range indexes, add nothing. getCustomView
                    // instead shows the image.
                    byte[] data = ((TIMFaceElem) this.message.getElement(i)).getData();
                    if (null != data)
                        spannableStringBuilder.append(new String(data, Charset.forName("UTF-8")));
                    break;
                case Custom:
                    TIMCustomElem customElem = (TIMCustomElem) this.message.getElement(i);

                    String json = new String(customElem.getData());
                    LogUtil.e(TAG, "content:" + json);
                    CustomMessageBean mTXMessageBean =
                            FastJsonUtil.model(json, CustomMessageBean.class);

                    // Uses the same unwrapping as getCustomView, but parses into
                    // ContentMessageBean and appends the card's title.
                    String content = FastJsonUtil.jsonWipeEsc(mTXMessageBean.getContent());

                    // Any parse or null failure here is caught, so a bad payload just adds nothing
                    // to the preview.
                    try {
                        ContentMessageBean baseMessage
                                = FastJsonUtil.model(content, ContentMessageBean.class);

                        // at.msg metadata adds nothing, so a mention message previews only its
                        // text.
                        if (baseMessage != null && !"at.msg".equalsIgnoreCase(baseMessage.getAction())) {
                            spannableStringBuilder.append(baseMessage.getBody().getTitle());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
		}
		// For elements [at.msg custom, text "hi ", text "@Tom "] the summary is "hi @Tom ".
		return spannableStringBuilder.toString();
	}

	/**
	 * 保存消息
	 */
	@Override
	public void save() {

	}

	/**
	 * 复制消息
	 */
	@Override
	public void copy(Context context) {

	}


	/**
	 * Passes the relative URL and role id unchanged to RoleEvent, which opens the page.
	 */
	private void startRoleWebActivity(Context context, String url, String role_id) {
		RoleEvent.startRoleWebActivity(context, url, role_id);
	}

	private void startPlanInfo(Context context, int projectId, int plan_id) {
	}
}
