/*
 * Shows one message passed in as a MessageDetailBean under the "detail" extra: its title, its
 * content and the locally stored nickname. There is no presenter. Back and the title button close
 * this screen and start a fresh MessageListActivity.
 */
package com.telrevo.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrevo.bean.MessageDetailBean;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.SpUtil;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleText, playerText, contentText;
    private MessageDetailBean messageDetail;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen only shows data passed in the intent.
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_message_detail";
    }

    @Override
    protected void initView() {
        // The launching intent must carry the bean under "detail", because the setters below use
        // it directly.
        messageDetail = (MessageDetailBean) getIntent().getParcelableExtra("detail");
        backButton = (ImageButton) findViewByName("btn_title_left");
        titleText = (TextView) findViewByName("tv_title");
        playerText = (TextView) findViewByName("activity_message_detail_tv_player");
        contentText = (TextView) findViewByName("activity_message_detail_tv_content");
        titleText.setText(messageDetail.getTitle());
        // Shows the stored nickname, or "玩家" when none is saved.
        playerText.setText((String) SpUtil.get("nickname", "玩家"));
        contentText.setText(messageDetail.getContent());
        backButton.setOnClickListener(this);
    }

    /**
     * The list finished when it opened this screen, so going back starts a new list that loads
     * from page 1.
     */
    private void backToMessageList() {
        finish();
        playEnterAnimation();
        startActivity(new Intent(this, MessageListActivity.class));
        playExitAnimation();
    }

    @Override
    public void onBackPressed() {
        backToMessageList();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            backToMessageList();
        }
    }
}
