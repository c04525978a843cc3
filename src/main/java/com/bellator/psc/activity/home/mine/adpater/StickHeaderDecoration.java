/*
 * Item decoration for a list backed by CreditSectionAdapter that gives month headers room and
 * keeps the current header pinned at the top. getItemOffsets reserves a header-height gap above
 * each section header and one pixel above other data rows. onDrawOver checks the first visible
 * position and, when that row is a section header, draws a freshly built header view over the top
 * of the list. With any other adapter, getItemOffsets and onDrawOver do nothing.
 */
package com.bellator.psc.activity.home.mine.adpater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.mine.bean.CreditSection;

public class StickHeaderDecoration extends RecyclerView.ItemDecoration {


    private Paint mItemHeaderPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Rect mTextRect;

    private int mItemHeaderHeight;
    private int mTextPaddingLeft;

    private Context mContext;


    /**
     * Header height and text padding are converted from dp here, so they follow the screen density
     * of the given context.
     */
    public StickHeaderDecoration(Context context) {
        mContext = context;

        mItemHeaderHeight = dp2px(context, 40);
        mTextPaddingLeft = dp2px(context, 6);

        mTextRect = new Rect();

        //头部背景色
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemHeaderPaint.setColor(Color.BLUE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //头部文字大小
        mTextPaint.setTextSize(46);
        //头部文字颜色
        mTextPaint.setColor(Color.WHITE);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //分割线颜色
        mLinePaint.setColor(Color.GRAY);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof CreditSectionAdapter) {
            CreditSectionAdapter adapter = (CreditSectionAdapter) parent.getAdapter();
            // 返回layoutManager中第一个可见item的位置,但不一定完全可见
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();

            // Takes the row's view and data at that position; only a section header there leads to
            // drawing.
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean hasheader = adapter.getItem(position).isHeader;

            float top = parent.getPaddingTop();
            float left = parent.getPaddingLeft();

            float right = parent.getWidth() - parent.getPaddingRight();
            float bottom = top;

            // When a child row is first visible, no pinned header is drawn.
            if (hasheader) {
                bottom = Math.min(mItemHeaderHeight, view.getBottom());
                setTopTitle(canvas, parent, adapter.getItem(position));
            }
            canvas.save();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof CreditSectionAdapter) {
            CreditSectionAdapter adapter = (CreditSectionAdapter) parent.getAdapter();
            int position = parent.getChildLayoutPosition(view);
            // Positions past the data list, such as a load-more footer row, get no offset.
            if (position < adapter.getData().size()) {
                if (adapter.getItem(position).isHeader) {
                    outRect.top = mItemHeaderHeight;
                } else {
                    //分割线高度设为1
                    outRect.top = 1;
                }
            }
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, at density 2.75,
     * 40 dp gives 110 + 0.5, which is 110, and 6 dp gives 16.5 + 0.5 = 17.
     */
    private int dp2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * Inflates, measures and draws a fresh header view on every draw pass, with the section's month
     * and score as convertHead shows them. It is placed at the parent's padded top-left.
     */
    private void setTopTitle(Canvas canvas, RecyclerView parent, CreditSection item) {
        try {
            // Inflated against the parent without attaching, so the XML root's layout params are
            // built as RecyclerView.LayoutParams and the cast below holds. If they are absent,
            // match-parent width and wrap-content height are used.
            View topView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_credit_record, parent, false);
            TextView tv_cur_credit_date = topView.findViewById(R.id.tv_cur_credit_date);
            TextView tv_cur_credit_num = topView.findViewById(R.id.tv_cur_credit_num);
            tv_cur_credit_date.setText(item.getCreditParam().getMonth());
            tv_cur_credit_num.setText("获得学分:" + item.getCreditParam().getScore());


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) topView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                topView.setLayoutParams(layoutParams);
            }
            topView.setLayoutParams(layoutParams);
            int widthSpec;
            int heightSpec;
            // Width follows the usual measure rules inside the parent's padding: match-parent is
            // exact, wrap-content is capped, and a fixed size is exact. For example, a 1080 px
            // parent with 16 px side padding gives 1048.
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            }
            // Height follows the same rules, except that a fixed height is measured as exactly
            // mItemHeaderHeight rather than its own value.
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(mItemHeaderHeight, View.MeasureSpec.EXACTLY);
            }
            topView.measure(widthSpec, heightSpec);
            // Laid out at the padded top-left, so it covers the spot where the first row starts.
            topView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + topView.getMeasuredWidth(), parent.getPaddingTop() + topView.getMeasuredHeight());

            topView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
