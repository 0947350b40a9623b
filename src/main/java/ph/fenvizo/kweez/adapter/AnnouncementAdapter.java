/*
 * Shows a list of announcements in a RecyclerView, with one inflated item_announcement row per
 * entry. The title is shown as plain text and the description is parsed as HTML. Rows are recycled
 * through ViewHolder, whose views ButterKnife binds once when the holder is created, so binding
 * only has to set text.
 */
package ph.fenvizo.kweez.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Announcement;
import ph.fenvizo.kweez.view.RobotoTextView;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

    /**
     * The list is held by reference, so the caller's list is the data source and edits to it
     * appear after the usual notify calls.
     */
    private ArrayList<Announcement> announcements;

    public AnnouncementAdapter(Context context, ArrayList<Announcement> announcements) {
        this.announcements = announcements;
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Announcement announcement = announcements.get(position);
        holder.title.setText(announcement.getTitle());
        holder.description.setText(Html.fromHtml(announcement.getDescription()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        RobotoTextView title;

        @BindView(R.id.description)
        RobotoTextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
