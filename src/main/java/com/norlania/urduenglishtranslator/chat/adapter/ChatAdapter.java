/*
 * RecyclerView adapter over the ModelChat list that ActivityChat owns. It keeps the list reference
 * it is given, so the activity's later changes to that list are what the next bind and count read.
 * Each bind sets the side, colours and texts. It also wires taps back into the activity: speech
 * through speakEnglish or speakUrdu, copying through setClipboard, and deletion through
 * deleteItem.
 */
package com.norlania.urduenglishtranslator.chat.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlania.urduenglishtranslator.Model.ModelChat;
import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.chat.ActivityChat;

import java.util.List;

/**
 * One row a message: "right" rows (English spoken, Urdu reply) on the right, "left" rows (Urdu
 * spoken, English reply) on the left. Tapping a text reads it aloud in its language, a long press
 * copies it, and the cross deletes the message.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final List<ModelChat> list;
    /**
     * The activity also serves as the Context for toasts and for clipboard access.
     */
    private final ActivityChat activity;

    public ChatAdapter(List<ModelChat> list, ActivityChat activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ModelChat chat = list.get(position);
        // Any side other than "right", including null, is drawn as a left row.
        final boolean right = "right".equals(chat.getSide());
        // The row's gravity moves the bubble to the end or the start of the row.
        holder.llRow.setGravity(right ? Gravity.END : Gravity.START);
        holder.llBubble.setBackgroundResource(right ? R.color.bubble_right : R.color.bubble_left);
        holder.tvKeyWord.setText(chat.getKeyWord());
        holder.tvResult.setText(chat.getResult());

        holder.tvKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a right row the spoken text is English, and in a left row it is Urdu. So the
                // flag is the side itself for the spoken text and its inverse for the reply.
                speak(chat.getKeyWord(), right);
            }
        });
        holder.tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(chat.getResult(), !right);
            }
        });
        // One listener serves both texts and copies whichever TextView was pressed; returning true
        // consumes the long press, so no click fires after it.
        View.OnLongClickListener copy = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                activity.setClipboard(activity, ((TextView) v).getText().toString());
                Toast.makeText(activity, R.string.text_copied, Toast.LENGTH_SHORT).show();
                return true;
            }
        };
        holder.tvKeyWord.setOnLongClickListener(copy);
        holder.tvResult.setOnLongClickListener(copy);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier deletions shift the rows, and
                // the position of this bind may be stale by then; the row id is what the database
                // uses.
                activity.deleteItem(holder.getAdapterPosition(), chat.getId());
            }
        });
    }

    private void speak(String text, boolean english) {
        if (english) {
            activity.speakEnglish(text);
        } else {
            activity.speakUrdu(text);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout llRow;
        final LinearLayout llBubble;
        final TextView tvKeyWord;
        final TextView tvResult;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            // The item root itself is the row, so item_chat must have a LinearLayout as its root
            // or this cast fails.
            llRow = (LinearLayout) itemView;
            llBubble = itemView.findViewById(R.id.llBubble);
            tvKeyWord = itemView.findViewById(R.id.tvKeyWord);
            tvResult = itemView.findViewById(R.id.tvResult);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
