/*
 * Handles clicks for a FragmentoSettings instance through a reference to that fragment, using its
 * package-visible button and label fields. It dispatches on the clicked view's id. Some branches
 * recolor the fragment's unit or date buttons and store the choice through ConfiguracoesManager,
 * then refresh the date preview. Other branches pass export, import, sign-in and restore to the
 * host MainActivity, or run the fragment's local backup.
 */
package com.daltelio.perfectpersonal.controllers;

import android.view.View;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.utils.Permissions;

class FragmentoSettingsClickListener implements View.OnClickListener {
    /**
     * The fragment's onStart must have run before any click, or the button and label fields read
     * here are still null.
     */
    final FragmentoSettings fragmentoSettings;

    FragmentoSettingsClickListener(FragmentoSettings fragmentoSettings) {
        this.fragmentoSettings = fragmentoSettings;
    }

    @Override
    public void onClick(View v) {
        // Every branch compares the clicked view's id, so only the first id that matches takes
        // effect.
        if (v.getId() == R.id.btnEnviarLote) {
            fragmentoSettings.btnKgCm.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.vermelho));
            fragmentoSettings.btnLbInch.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            ConfiguracoesManager.setToKgCm(fragmentoSettings.getContext());
        } else if (v.getId() == R.id.btnExportPDF) {
            fragmentoSettings.btnKgCm.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            fragmentoSettings.btnLbInch.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.vermelho));
            ConfiguracoesManager.setToLbIn(fragmentoSettings.getContext());
        } else if (v.getId() == R.id.btnBackupDrive) {
            fragmentoSettings.btnDate1.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.vermelho));
            fragmentoSettings.btnDate2.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            fragmentoSettings.btnDate3.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            // After storing the format, loadDate re-renders the fragment's date preview.
            ConfiguracoesManager.setDateFormat(0, fragmentoSettings.getContext());
            fragmentoSettings.loadDate();
        } else if (v.getId() == R.id.btnBaixarLote) {
            fragmentoSettings.btnDate2.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.vermelho));
            fragmentoSettings.btnDate1.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            fragmentoSettings.btnDate3.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            ConfiguracoesManager.setDateFormat(1, fragmentoSettings.getContext());
            fragmentoSettings.loadDate();
        } else if (v.getId() == R.id.btnCadastrar) {
            fragmentoSettings.btnDate3.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.vermelho));
            fragmentoSettings.btnDate2.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            fragmentoSettings.btnDate1.setBackgroundColor(fragmentoSettings.getResources().getColor(R.color.caixaTexto));
            ConfiguracoesManager.setDateFormat(2, fragmentoSettings.getContext());
            fragmentoSettings.loadDate();
        } else if (v.getId() == R.id.btnClear) {
            // As in the fragment, isMarshmallow decides whether the activity's checkPermission
            // runs before export or the zip is exported directly.
            if (Permissions.get().isMarshmallow()) {
                ((MainActivity) fragmentoSettings.getActivity()).checkPermission();
            } else {
                ((MainActivity) fragmentoSettings.getActivity()).exportZipFile();
            }
        } else if (v.getId() == R.id.btnEditProfile) {
            ((MainActivity) fragmentoSettings.getActivity()).importZipFile();
        } else if (v.getId() == R.id.btnKgCm) {
            ((MainActivity) fragmentoSettings.getActivity()).signIn(true);
        } else if (v.getId() == R.id.btnAddSet) {
            // This status text is shown first, and saveBackupInAppFolder then overwrites it with
            // the new date or the error string.
            fragmentoSettings.textViewLastBackupDate.setText(fragmentoSettings.getString(R.string.common_google_play_services_update_title));
            fragmentoSettings.saveBackupInAppFolder();
        } else if (v.getId() == R.id.btnFinish) {
            // The label is set before control passes to the activity's downloadFileAppDir.
            fragmentoSettings.textViewLastBackupDate.setText(fragmentoSettings.getString(R.string.no_model_selected));
            ((MainActivity) fragmentoSettings.getActivity()).downloadFileAppDir();
        }
    }
}
