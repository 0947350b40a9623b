/*
 * Renders notifications with one row layout that switches between a promo registration button and
 * challenge controls. Binding colours the player name and the topic inside the message, sets
 * visibility by notification type and challenge status, and attaches click handlers that report
 * the row's notification to the listener. Both branches set the register button and the challenge
 * layout, and the challenge branch sets all three controls in each case, so a recycled row does
 * not keep another notification's buttons.
 */
package ph.fenvizo.kweez.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.socket.model.ChallengeStatus;
import app.socket.model.NotificationType;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Notification;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private ArrayList<Notification> notifications;
    private OnNotificationActionListener listener;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Notification notification = notifications.get(position);

        // With metadata, each occurrence of the name text, and then of the topic text, is wrapped
        // in a font tag with its own colour. For example, the message "P1 invited you to Math"
        // with name "P1" in "#FF0000" becomes "<font color="#FF0000">P1</font> invited you to
        // Math" before the topic pass.
        if (notification.getMetadata() != null) {
            String message = notification.getMessage()
                    .replace(notification.getMetadata().getName().getText(), "<font color=\"" +
                            notification.getMetadata().getName().getColor() + "\">" + notification.getMetadata()
                            .getName().getText() + "</font>")
                    .replace(notification.getMetadata().getTopic().getText(),
                            "<font color=\"" + notification.getMetadata().getTopic()
                                    .getColor() + "\">" + notification.getMetadata()
                                    .getTopic().getText() + "</font>");

            // Html.fromHtml turns the font tags into coloured spans; without metadata, the raw
            // message is still parsed as HTML.
            holder.message.setText(Html.fromHtml(message));
        }
        else
            holder.message.setText(Html.fromHtml(notification.getMessage()));

        // Both type checks ignore case and compare against the enum constant's name, so "promo"
        // and "PROMO" match alike.
        if (notification.getNotificationType().equalsIgnoreCase(NotificationType.PROMO.name())
                && !notification.isRegistered()) {
            // An unregistered promo shows only the register button, and the whole challenge layout
            // is hidden.
            holder.button_register.setVisibility(View.VISIBLE);
            holder.layout_notification.setVisibility(View.GONE);
            holder.button_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks; with none set, clicks are ignored.
                    if (listener != null) {
                        listener.onRegisterClick();
                    }
                }
            });
        }
        else {
            holder.button_register.setVisibility(View.GONE);
            holder.layout_notification.setVisibility(View.VISIBLE);

            // INVITED shows accept and decline, COMPLETED shows only the result button, and any
            // other status hides all three.
            if (notification.getType().equalsIgnoreCase(ChallengeStatus.INVITED.name())) {
                holder.layout_decline.setVisibility(View.VISIBLE);
                holder.layout_accept.setVisibility(View.VISIBLE);
                holder.view_result.setVisibility(View.GONE);
            }
            else if (notification.getType().equalsIgnoreCase(ChallengeStatus.COMPLETED.name())) {
                holder.layout_decline.setVisibility(View.GONE);
                holder.layout_accept.setVisibility(View.GONE);
                holder.view_result.setVisibility(View.VISIBLE);
            }
            else {
                holder.layout_decline.setVisibility(View.GONE);
                holder.layout_accept.setVisibility(View.GONE);
                holder.view_result.setVisibility(View.GONE);
            }

            // Handlers are replaced on every bind, each capturing this bind's notification, so a
            // recycled row never reports the item it showed before. They are set even when their
            // view is hidden.
            holder.accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAcceptClick(notification);
                    }
                }
            });

            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position is the value captured at bind time, so if rows are inserted or
                        // removed without a rebind, the listener receives the old index.
                        listener.onDeclineClick(position, notification);
                    }
                }
            });

            holder.view_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onViewResultClick(notification);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message)
        RobotoTextView message;

        @BindView(R.id.accept)
        ImageView accept;

        @BindView(R.id.decline)
        ImageView decline;

        @BindView(R.id.view_result)
        RobotoButton view_result;

        @BindView(R.id.layout_decline)
        View layout_decline;

        @BindView(R.id.layout_accept)
        View layout_accept;

        @BindView(R.id.layout_notification)
        View layout_notification;

        @BindView(R.id.button_register)
        RobotoButton button_register;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnNotificationActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four row actions; only decline also receives the row position.
     */
    public interface OnNotificationActionListener
    {
        void onRegisterClick();
        void onAcceptClick(Notification notification);
        void onDeclineClick(int position, Notification notification);
        void onViewResultClick(Notification notification);
    }
}
