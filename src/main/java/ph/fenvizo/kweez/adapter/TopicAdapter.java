/*
 * Lists topics as rows with a title and a thumbnail loaded by Glide, and reports taps to an
 * optional listener. Each bind loads the image into the recycled ImageView and replaces the click
 * handler, so both follow the topic now shown.
 */
package ph.fenvizo.kweez.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Topic;
import ph.fenvizo.kweez.view.RobotoTextView;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private Context context;
    private OnTopicClickListener listener;
    private ArrayList<Topic> topics;

    public TopicAdapter(Context context, ArrayList<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Topic topic = topics.get(position);
        holder.title.setText(topic.getTopic());
        // Glide ties the request to the context's lifecycle and, when loading into a reused
        // ImageView, drops that view's earlier request. dontAnimate and dontTransform show the
        // image as decoded, with no fade or crop, and DiskCacheStrategy.ALL keeps both the source
        // and the resized copy on disk.
        Glide.with(context).load(topic.getThumbnail())
                .dontAnimate()
                .dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it may be set after binding; without one, a
                // tap does nothing.
                if (listener != null)
                    listener.onTopicClick(topic);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.title)
        RobotoTextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTopicClickListener
    {
        void onTopicClick(Topic topic);
    }
}
