/*
 * Full-screen, dimmed, non-cancelable dialog that lists announcements in a RecyclerView and closes
 * only through its OK or close button, then notifies an optional listener. Views are bound in
 * onCreate, which runs when the dialog is first shown, so showAnnouncements must be called after
 * show or the RecyclerView is still null.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.AnnouncementAdapter;
import ph.fenvizo.kweez.model.Announcement;

public class AnnouncementDialog extends Dialog {

    /**
     * Kept for building the adapter and the layout manager.
     */
    private Context context;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private AnnouncementDismissListener dismissListener;

    public AnnouncementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void showAnnouncements(ArrayList<Announcement> announcementList) {
        String html = "";
        for (int i = 0; i < announcementList.size(); i++) {
            if (TextUtils.isEmpty(html)) {
                html = "<b>" + announcementList.get(i).getTitle() + "</b>" + "<br />" + announcementList.get(i).getDescription();
            } else {
                html = html + "<br /><br/>" + "<b>" + announcementList.get(i).getTitle() + "</b>" + "<br />" + announcementList.get(i).getDescription();
            }
        }

        // Each call sets a new adapter and a new vertical linear layout manager, replacing any
        // earlier ones.
        AnnouncementAdapter mAdapter = new AnnouncementAdapter(context, announcementList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setDismissListener(AnnouncementDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @OnClick({R.id.button_ok, R.id.button_close})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
            case R.id.button_close:
                // Both buttons dismiss before the listener runs; with no listener set, the dialog
                // just closes.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_announcement);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding after setContentView lets ButterKnife find the layout's views.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 0.7 dim only takes effect once FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key cannot close it; only the two buttons can.
        setCancelable(false);
    }

    public interface AnnouncementDismissListener {
        void onDismiss(Dialog dialog);
    }
}
