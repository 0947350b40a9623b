/*
 * Base dialog for tutorial screens. It holds four tutorial panels and four bubble views, and sends
 * clicks from four buttons to one abstract onButtonClick, which subclasses implement and tell
 * apart by the clicked view.
 */
package ph.fenvizo.kweez.dialog.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;

public abstract class GameTutorial extends Dialog {

    @BindView(R.id.layout_tutorial_01)
    View layoutTutorial01;

    @BindView(R.id.layout_tutorial_02)
    View layoutTutorial02;

    @BindView(R.id.layout_tutorial_03)
    View layoutTutorial03;

    @BindView(R.id.layout_tutorial_04)
    View layoutTutorial04;

    @BindView(R.id.layout_bubble_01)
    View layoutBubble01;

    @BindView(R.id.layout_bubble_02)
    View layoutBubble02;

    @BindView(R.id.layout_bubble_03)
    View layoutBubble03;

    @BindView(R.id.layout_bubble_04)
    View layoutBubble04;

    protected GameTutorial(Context context) {
        super(context);
    }

    /**
     * The clicked view is passed as source, and its id is one of the four listed here.
     */
    @OnClick({R.id.button_gotit, R.id.button_game, R.id.button_token, R.id.button_event})
    public abstract void onButtonClick(View source);
}
