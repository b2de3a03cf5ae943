package com.qualalia.rhealthpartner.fragments;

import com.qualalia.rhealthpartner.utils.Constants;

/**
 * The doctor's previous chats ("getOldChatQuestions"), listed and opened as the active ones.
 */
public class PreviousChatTabFragment extends ActiveChatTabFragment {

    public PreviousChatTabFragment() {
        // Reuses ActiveChatTabFragment with the previous-chat request type and the
        // FROM_PREVIOUS_CHAT key.
        super(Constants.UrlType.GET_PREVIOUS_CHAT_QUESTIONS, Constants.KeyValues.FROM_PREVIOUS_CHAT);
    }
}
