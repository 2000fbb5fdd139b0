/*
 * Builds a vertical list of text rows in code from the ad's DislikeInfo: one row per filter word,
 * then one for the personalization prompt when the info has one. A tapped row dismisses the dialog
 * and then reports its word or prompt to the matching listener. Listeners are read at tap time, so
 * they can be set after construction.
 */
package com.kq.main.utils.csj;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * The app's own dislike dialog for a native ad: one row for each reason the ad offers, and the
 * "why this ad" row.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each lambda captures its own word, so each row reports the reason it shows.
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            addRow(layout, word.getName(), () -> {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(word);
                }
            });
        }
        PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        // With no prompt, the list holds only the filter-word rows.
        if (prompt != null) {
            addRow(layout, prompt.getName(), () -> {
                if (onPersonalizationPromptClick != null) {
                    onPersonalizationPromptClick.onClick(prompt);
                }
            });
        }
        setContentView(layout);
    }

    /**
     * Paddings are raw pixels, not dp.
     */
    private void addRow(LinearLayout layout, String text, Runnable action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(40, 30, 40, 30);
        row.setOnClickListener(v -> {
            // Dismisses first, so the dialog closes even when no listener is set.
            dismiss();
            action.run();
        });
        layout.addView(row);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
