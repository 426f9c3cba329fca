/*
 * Builds an alert dialog around a custom layout that the constructor inflates once. The setters
 * fill the icon, title and description views and set the uninstall button's text and click Action
 * before show. show wraps that view in a new AlertDialog and reports dismissal through
 * DismissCallback. dismiss works only after show has created the dialog.
 */
package com.zendalor.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.Action;

public class VirusDetectedDialog
{
    private Button uninstallButton;

    private AlertDialog dialog;

    private AlertDialog.Builder builder;

    private Context context;

    private View view;

    private ImageView iconView;

    private TextView descView;

    private TextView titleView;

    public VirusDetectedDialog(Context context)
    {
        this.context = context;

        initViews();
    }

    private void initViews()
    {
        builder = new AlertDialog.Builder(context);

        // Inflated with no parent, because the dialog builder attaches it in show.
        view = LayoutInflater.from(context).inflate(R.layout.virus_detected_dialog, null);

        iconView = view.findViewById(R.id.iv_label);
        titleView = view.findViewById(R.id.tv_name);
        descView = view.findViewById(R.id.tv_desc);
        uninstallButton = view.findViewById(R.id.btn_uninstall);
    }

    public VirusDetectedDialog setIcon(Drawable icon)
    {
        iconView.setImageDrawable(icon);
        return this;
    }

    public VirusDetectedDialog setDescription(String description)
    {
        descView.setText(description);
        return this;
    }

    public void dismiss()
    {
        // dialog stays null until show runs, so calling dismiss first throws.
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    public void setUninstallText(int id)
    {
        uninstallButton.setText(id);
    }

    public void show(final DismissCallback callback)
    {
        builder.setView(view);
        // Each call builds a fresh AlertDialog from the builder and replaces the reference held in
        // dialog.
        dialog = builder.create();

        dialog.setOnDismissListener(new DialogDismissListener(this, callback));

        dialog.show();
    }

    public void setUninstallAction(final Action callback)
    {
        uninstallButton.setOnClickListener(new DialogButtonClickListener(this, callback));
    }

    public VirusDetectedDialog setDescriptionVisibility(int visibility)
    {
        descView.setVisibility(visibility);
        return this;
    }

    public VirusDetectedDialog setTitle(String title)
    {
        titleView.setText(title);
        view.invalidate();
        return this;
    }

    /**
     * Supplied to show and invoked when the dialog it creates closes.
     */
    public interface DismissCallback {
        void onDismiss();
    }

}
