/*
 * Fixed two-row list of explanation entries, each a dot icon with a string, filled by an instance
 * initializer at construction; the protection card shows it.
 */
package com.zendalor.ui.result;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ExplanationModel;

import java.util.ArrayList;

class ExplanationList extends ArrayList<ExplanationModel> {
    {
        add(new ExplanationModel(R.drawable.ic_dot, R.string.explanation_1));
        add(new ExplanationModel(R.drawable.ic_dot, R.string.explanation_2));
    }
}
