/*
 * Wraps a TIMMessage made of text and face elements for the chat screen. It can build that message
 * from a received message, a plain string, a draft, or an edited Editable whose MyTextSpan spans
 * mark mentions and faces. The Editable path checks the spans, splits the text into elements in
 * on-screen order, and appends a custom element listing the mentioned user ids when any mention
 * exists. For display, showMessage passes the elements through getString, which uses
 * getEmotionContent to turn face indexes and bracketed face names into image spans. getSummary and
 * copy flatten the same elements back into plain text.
 */
package com.bellator.psc.imsdk.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.emoji.EmojiUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.bellator.psc.R;
import com.bellator.psc.data.message.ContentStrBean;
import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.bellator.psc.imsdk.ui.ImageSpanAlignCenter;
import com.bellator.psc.imsdk.ui.MyTextSpan;
import com.bellator.psc.util.FastJsonUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本消息
 */
public class TextMessage extends Message {


    /**
     * 收到的消息
     * @param message
     */
    public TextMessage(TIMMessage message){
        // The received message is kept as it is; no elements are added or changed.
        this.message = message;
    }

    /**
     * 发送文本消息
     */
    public TextMessage(String text){

        // The whole string goes into one text element, so bracketed face names inside it are shown
        // as images only later, by getEmotionContent.
        this.message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        this.message.addElement(elem);

    }

    /**
     * 草稿消息
     * @param timMessageDraft
     */
    public TextMessage(TIMMessageDraft timMessageDraft){
        // Every draft element is copied, in order, into a fresh message.
        this.message = new TIMMessage();
        for (TIMElem elem : timMessageDraft.getElems()){
            this.message.addElement(elem);
        }

    }

    /**
     * Orders spans by their start offset so the splitting loop can walk the text left to right;
     * for example, spans starting at 7 and 2 come back as 2, 7.
     */
    private List<MyTextSpan> sortByIndex(Editable outputValue, MyTextSpan[] atSpans) {

        List<MyTextSpan> spans = new ArrayList<>();
        for (MyTextSpan span : atSpans) {
            spans.add(span);
        }
        Collections.sort(spans, new Comparator<MyTextSpan>() {
            @Override
            public int compare(MyTextSpan span, MyTextSpan t1) {
                return outputValue.getSpanStart(span) - outputValue.getSpanStart(t1);
            }
        });

        return spans;
    }

    /**
     * Mutates the given Editable: spans whose covered text no longer matches their show text are
     * removed from it before the message is built.
     */
    public TextMessage(Editable editable){
        //非法的span 剔除掉

        this.message = new TIMMessage();
        MyTextSpan[] atSpans = editable.getSpans(0, editable.length(), MyTextSpan.class);
        List<String> mUserIdPar = new ArrayList<>();
        StringBuilder mDesc = new StringBuilder();
        boolean display = false;
        final CustomMessageCreater messageCreater = new CustomMessageCreater();

        for (MyTextSpan atSpan : atSpans){
            // A span whose covered text was edited away from its show text is removed, so the
            // second pass, which fetches spans again, never sees it.
            Object obj = editable.subSequence(editable.getSpanStart(atSpan), editable.getSpanEnd(atSpan));
            if(!atSpan.getShowText().equals(obj.toString())) {
                //非法的span
                editable.removeSpan(atSpan);
            }else {
                // Only spans whose show text starts with "@" and ends with a space count as
                // mentions and set display.
                if(atSpan.getShowText().startsWith("@") && atSpan.getShowText().endsWith(" ")){
                    //存在@，用户id为"-1"时表示@所有人
                    if(atSpan.getUserId().equals("-1")) {
                        // A "-1" mention replaces all ids gathered so far with just "-1"; the
                        // continue skips the desc append, but names already in mDesc stay.
                        mUserIdPar.clear();
                        mUserIdPar.add(atSpan.getUserId());
                        display = true;
                        continue;
                    }
                    // Duplicate ids are skipped, and after "-1" no further ids are added; for
                    // example, @A, @A, "-1" gives par ["-1"] and desc "@A ".
                    if(!mUserIdPar.contains(atSpan.getUserId()) && !mUserIdPar.contains("-1")) {
                        mUserIdPar.add(atSpan.getUserId());
                        mDesc.append(atSpan.getShowText());
                    }
                    display = true;
                }
            }
        }

        // The mention JSON is always built, but it is attached to the message only when display is
        // true.
        ContentStrBean mContentJsonBean = new ContentStrBean();
        ContentStrBean.BodyBean body = new ContentStrBean.BodyBean();
        body.setPar(mUserIdPar);
        body.setDesc(mDesc.toString());
        body.setTitle("@消息");
        mContentJsonBean.setAction("at.msg");
        mContentJsonBean.setBody(body);
        mContentJsonBean.setCreated(System.currentTimeMillis());
        messageCreater.setContent(FastJsonUtil.toJsonString(mContentJsonBean));

        // preIndex is the end of the last handled span; any gap before the next span becomes its
        // own text element.
        int preIndex = 0;
        MyTextSpan[] orginSpans = editable.getSpans(0, editable.length(),MyTextSpan.class);
        for (MyTextSpan orginSpan : sortByIndex(editable,orginSpans)){
            int startIndex = editable.getSpanStart(orginSpan);
            int endIndex = editable.getSpanEnd(orginSpan);
            if (preIndex < startIndex){
                TIMTextElem elem = new TIMTextElem();
                elem.setText(editable.subSequence(preIndex,startIndex).toString());
                message.addElement(elem);
            }
            // Example: "hi @Bob ok" with a mention span over offsets 3 to 8 gives the elements "hi
            // ", "@Bob " and "ok".
            if (orginSpan.getShowText().startsWith("@") && orginSpan.getShowText().endsWith(" ")){
                TIMTextElem elem = new TIMTextElem();
                elem.setText(orginSpan.getShowText());
                message.addElement(elem);
            }else if (orginSpan.getShowText().startsWith("[") && orginSpan.getShowText().endsWith("]")){
                // For face spans the userId field holds the face index as a decimal string;
                // Integer.parseInt throws if it is not a number.
                TIMFaceElem elem = new TIMFaceElem();
                int index = Integer.parseInt(orginSpan.getUserId());
                elem.setIndex(index);
                // Face data is set only when the index is inside EmojiTextArray; a face element
                // without data is left out by getSummary and copy.
                if (index < EmojiUtil.EmojiTextArray.length) {
                    elem.setData(EmojiUtil.EmojiTextArray[index].getBytes(Charset.forName("UTF-8")));
                }
                message.addElement(elem);
            }
            // Spans that are neither mentions nor faces still advance preIndex, so their covered
            // text is not added to the message.
            preIndex = endIndex;
        }
        if(preIndex<editable.length()) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(editable.subSequence(preIndex,editable.length()).toString());
            message.addElement(elem);
        }

        if(display) {
            // The custom element comes after all text and face elements; its data is the creator's
            // JSON in the default charset, and its desc is the joined mention names.
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(FastJsonUtil.toJsonString(messageCreater).getBytes());
            elem.setDesc(mDesc.toString());
            message.addElement(elem);
        }
    }

    /**
     * 文字消息展示
     *
     * @param holder 消息展示对话框
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        // A revoked message is drawn by checkRevoke, and nothing else is shown.
        if (checkRevoke(holder)) {
            return;
        }

        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//设置字体大小
        text.setAutoLinkMask(Linkify.ALL);// 设置文字中的URL为链接
        text.setMovementMethod(LinkMovementMethod.getInstance());// 设置textview可以滚动
        text.setTextColor(ContextCompat.getColor(context, R.color.no21_black));

        List<TIMElem> elements = new ArrayList<>();
        boolean hasText = false;
        // Copies the elements into a list for getString and records whether any plain text element
        // exists.
        for (int j = 0; j < message.getElementCount(); ++j) {
            elements.add(message.getElement(j));
            if (message.getElement(j).getType() == TIMElemType.Text){
                hasText = true;
            }

        }
        SpannableStringBuilder spString = getString(elements,context);
        if (!hasText){
            spString.insert(0,"");
        }
        text.setText(spString);//设置要显示的文字内容
        text.setPadding(10, 10, 10, 10);//设置字体的四周边界
        // The bubble is cleared before the new TextView is added, so it holds only this message's
        // view; the delivery status is updated afterwards.
        RelativeLayout bubbleLayout = getBubbleView(holder);
        clearView(holder);
        bubbleLayout.setPadding(10, 8, 10, 8);//设置四周边界
        //添加一个新的textview
        bubbleLayout.addView(text);
        showStatus(holder);
    }

    /**
     * 消息展示缩略信息
     */
    @Override
    public String getSummary() {
        // A revoke summary, when present, replaces the message content.
        String revokeStr = getRevokeSummary();
        if (revokeStr != null){
            return revokeStr;
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        for (int j = 0; j < message.getElementCount(); ++j){

            // Face elements add their stored name decoded as UTF-8, and text elements add their
            // text; custom elements, such as the mention metadata, add nothing.
            switch (message.getElement(j).getType()) {
                case Face:
                TIMFaceElem faceElem = (TIMFaceElem) message.getElement(j);
                byte[] data = faceElem.getData();
                if (data != null) {
                    String text = new String(data, Charset.forName("UTF-8"));
                    stringBuilder.append(text);
                }
                break;
                case Text:
                TIMTextElem textElem = (TIMTextElem) message.getElement(j);
                stringBuilder.append(textElem.getText());
                break;
                default:
                    break;
            }

        }
        return stringBuilder.toString();
    }

    /**
     * 消息存储
     */
    @Override
    public void save() {}

    @Override
    public void copy(Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int j = 0; j < message.getElementCount(); ++j) {

            switch (message.getElement(j).getType()) {
                case Face: {
                    TIMFaceElem elem = (TIMFaceElem) message.getElement(j);
                    byte[] data = elem.getData();
                    if (data != null) {
                        // Face data is decoded with the default charset here, while getSummary
                        // uses UTF-8 explicitly.
                        String showText = new String(data);
                        // The face index goes into the span's userId slot, matching how the
                        // Editable constructor reads it back.
                        MyTextSpan mTextSpan = new MyTextSpan(showText, elem.getIndex() + "");
                        text.append(showText);
                        text.setSpan(mTextSpan, text.length() - showText.length(), text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    break;
                }
                case Text: {
                    TIMTextElem elem = (TIMTextElem) message.getElement(j);
                    text.append(elem.getText());
                    break;
                }
                default:
                    break;
            }
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name and carries the joined text and face names.
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), text);
        cmb.setPrimaryClip(clip);
    }

    /**
     * Counts the characters in the decimal form: 12 gives 2 and -3 gives 2.
     */
    private static int getNumLength(int num) {
        return String.valueOf(num).length();
    }

    /**
     * 将 List<TIMElem>格式的富文本消息，转化成 SpannableStringBuilder
     *
     * @param timElemList
     * @param context
     * @return
     */
    public static SpannableStringBuilder getString(List<TIMElem> timElemList, Context context) {
        // Faces outside EmojiResArray are dropped; text elements are scanned for bracketed face
        // names.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < timElemList.size(); i++) {
            switch (timElemList.get(i).getType()) {
                case Face:
                    //表情
                    TIMFaceElem timFaceElem = (TIMFaceElem) timElemList.get(i);
                    if (timFaceElem.getIndex() < 0 || timFaceElem.getIndex() >= EmojiUtil.EmojiResArray.length) {
                        break;
                    }
                    // The face index digits are appended as placeholder text and covered by the
                    // image span; for example, index 12 at length 5 appends "12" with a span from
                    // 5 to 7.
                    int startIndex = mSpannableStringBuilder.length();//记录开始的位置
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), EmojiUtil.EmojiResArray[timFaceElem.getIndex()]);

                    ImageSpanAlignCenter mImageSpanAlignCenter = new ImageSpanAlignCenter(mBitmap);
                    String timFaceElemStr = String.valueOf(timFaceElem.getIndex());
                    mSpannableStringBuilder.append(timFaceElemStr);
                    int endIndex = startIndex + getNumLength(timFaceElem.getIndex());
                    mSpannableStringBuilder.setSpan(mImageSpanAlignCenter, startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//将图片显示在TextView上
                    break;
                case Text:
                    // 文本
                    TIMTextElem timTextElem = (TIMTextElem) timElemList.get(i);
                    // Text goes through getEmotionContent, so any face names typed inside it are
                    // also shown as images.
                    mSpannableStringBuilder.append(getEmotionContent(context, timTextElem.getText()));
                    break;
                default:
                    break;
            }
        }
        return mSpannableStringBuilder;
    }

    /**
     * 插入表情
     * @param context
     * @param str
     * @return
     */
    public static SpannableStringBuilder getEmotionContent(Context context, String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // Matches a bracket around one or more CJK ideographs or word characters, for example
        // "[ab]"; brackets with other characters, or empty ones, are not matched.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        // Each match is compared with every EmojiTextArray entry; a hit puts an image span over
        // the bracketed text without removing it, so the name is still in the text, and unknown
        // names stay plain text.
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            for (int i = 0; i < EmojiUtil.EmojiTextArray.length; i++) {
                if (key.equals(EmojiUtil.EmojiTextArray[i])) {
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), EmojiUtil.EmojiResArray[i]);

                    ImageSpanAlignCenter imageSpan = new ImageSpanAlignCenter(mBitmap);
                    // Example: in "a[xy]b", a match at 1 with length 4 spans offsets 1 to 5.
                    spannableString.setSpan(imageSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
