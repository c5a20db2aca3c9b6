/*
 * Builds the settings screen, whose buttons choose the unit system and date format and start
 * export, import, backup and restore. onStart binds every view and click handler, then calls
 * loadSettings and loadDate to paint the stored choices. It also inflates the toolbar's help menu,
 * and onStop clears that menu again. Clicks go through one shared listener that recolors the
 * choice buttons, stores the choice through ConfiguracoesManager and hands file work to the host
 * MainActivity. A local backup is a zip in the app folder, and its date is kept in Preferencias
 * and shown in a label.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.realm.Configuracoes;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.utils.Export;
import com.daltelio.perfectpersonal.utils.Permissions;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class FragmentoSettings extends Fragment {
    /**
     * Every view field is null until onStart binds it, so loadSettings, loadDate and the listener
     * can only run after onStart.
     */
    Button btnKgCm, btnLbInch, btnDate1, btnDate2, btnDate3, btnExport, btnImport, btnBackupDrive, btnRestoreBackupDrive,
            btnSignIn, saveIdPersonal;
    TextView showDate, googleEmail, versionNumber, textViewLastBackupDate;
    ImageView googlePhoto;

    LinearLayout layoutGoogleUserInfo, layoutBackupOptions;

    ActionMenuItemView btnHelp;
    Toolbar toolbar;

    /**
     * Cached by loadSettings for this fragment's use; later clicks write through
     * ConfiguracoesManager and do not update this object.
     */
    Configuracoes configuracoes;
    /**
     * Null when PersonalManager has no personal; in that case loadSettings hides the id row.
     */
    Personal personal;
    EditText editTextPersonalId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in PersonalTheme styles the layout with that theme whatever theme
        // the activity uses.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return localInflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Views are looked up here rather than in onCreateView; getView() is non-null at this
        // point because onCreateView returned a view.
        btnKgCm = getView().findViewById(R.id.btnKgCm);
        btnLbInch = getView().findViewById(R.id.btnLbInch);
        btnDate1 = getView().findViewById(R.id.btnDate1);
        btnDate2 = getView().findViewById(R.id.btnDate2);
        btnDate3 = getView().findViewById(R.id.btnDate3);
        btnExport = getView().findViewById(R.id.btnExport);
        btnImport = getView().findViewById(R.id.btnImport);
        btnSignIn = getView().findViewById(R.id.btnSignIn);
        btnBackupDrive = getView().findViewById(R.id.btnBackupDrive);
        btnRestoreBackupDrive = getView().findViewById(R.id.btnRestoreBackupDrive);
        showDate = getView().findViewById(R.id.showDate);
        googleEmail = getView().findViewById(R.id.googleEmail);
        googlePhoto = getView().findViewById(R.id.googlePhoto);
        textViewLastBackupDate = getView().findViewById(R.id.textViewLastBackupDate);
        layoutGoogleUserInfo = getView().findViewById(R.id.layoutGoogleUserInfo);
        layoutBackupOptions = getView().findViewById(R.id.layoutBackupOptions);
        editTextPersonalId = getView().findViewById(R.id.editTextPersonalId);
        saveIdPersonal = getView().findViewById(R.id.saveIdPersonal);
        versionNumber = getView().findViewById(R.id.versionNumber);

        btnKgCm.setOnClickListener(onClickListener);
        btnLbInch.setOnClickListener(onClickListener);
        btnDate1.setOnClickListener(onClickListener);
        btnDate2.setOnClickListener(onClickListener);
        btnDate3.setOnClickListener(onClickListener);
        btnExport.setOnClickListener(onClickListener);
        btnImport.setOnClickListener(onClickListener);
        btnSignIn.setOnClickListener(onClickListener);
        btnBackupDrive.setOnClickListener(onClickListener);
        btnRestoreBackupDrive.setOnClickListener(onClickListener);
        saveIdPersonal.setOnClickListener(onClickListener);

        // Runs after the views are bound, because loadSettings and loadDate write straight into
        // them.
        loadSettings();
        loadDate();

        toolbar = getView().findViewById(R.id.toolbarSettings);
        // inflateMenu adds to the toolbar's existing menu, so onStop must clear it or each restart
        // would add the help item again.
        toolbar.inflateMenu(R.menu.menu_help);

        btnHelp = getView().findViewById(R.id.btnHelp);

        // The cast assumes the host is a MainActivity and throws ClassCastException for any other
        // host.
        btnHelp.setOnClickListener(view -> {
            ((MainActivity)getActivity()).goToManual();
        });
    }

    /**
     * Paints the stored unit and date-format choices: the vermelho color marks the selected button
     * and caixaTexto marks the others.
     */
    private void loadSettings() {
        configuracoes = ConfiguracoesManager.getConfiguracoes(getContext());
        int units = configuracoes.getUnit();
        int dateFormat = configuracoes.getDateFormat();


        // Only 0 selects the kg/cm button; every other stored value selects lb/inch.
        if (units == 0) {
            btnKgCm.setBackgroundColor(getResources().getColor(R.color.vermelho));
            btnLbInch.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
        } else {
            btnKgCm.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
            btnLbInch.setBackgroundColor(getResources().getColor(R.color.vermelho));
        }

        // Three-way choice in which any value that is not 0 or 1 falls to btnDate3, so 2 selects
        // btnDate3 and so does 5.
        if (dateFormat == 0) {
            btnDate1.setBackgroundColor(getResources().getColor(R.color.vermelho));
            btnDate2.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
            btnDate3.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
        } else if (dateFormat == 1) {
            btnDate2.setBackgroundColor(getResources().getColor(R.color.vermelho));
            btnDate1.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
            btnDate3.setBackgroundColor(getResources().getColor(R.color.caixaTexto));

        } else {
            btnDate3.setBackgroundColor(getResources().getColor(R.color.vermelho));
            btnDate2.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
            btnDate1.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
        }

        personal = PersonalManager.getPersonal();
        if (personal != null) {
            editTextPersonalId.setText(personal.getId());
        } else {
            // Looked up on demand because the row is only needed when it has to be hidden.
            LinearLayout layoutPersonalId = getView().findViewById(R.id.layoutPersonalId);
            layoutPersonalId.setVisibility(View.GONE);
        }

        Date lastBackupDate = Preferencias.checkLastBackupDateOnDevice(getContext());
        // With no stored backup date, the label keeps the text from the layout.
        if (lastBackupDate != null) {
            textViewLastBackupDate.setText(Utils.dateToStringWithBars(lastBackupDate, getContext()));
        }

        versionNumber.setText("Versão " + "4.3" + " (" + 37 + ")");
    }

    final void loadDate() {
        // Shows today's date through Utils with this context; the date-button branches call it
        // again right after storing a new format.
        showDate.setText(Utils.dateToStringWithBars(Calendar.getInstance().getTime(), getContext()));
    }

    /**
     * Writes the backup zip (photos and data file) into the app's own folder, then stores and shows
     * today's date as the last backup. If the zip fails, the label shows the error instead.
     */
    final void saveBackupInAppFolder() {
        // On a failed zip the method returns early, so the stored last-backup date stays as it
        // was.
        if (!Export.zip(Export.getAllFilesToBackup(getActivity()), MainActivity.backupFileAppDir(getContext()).getAbsolutePath())) {
            textViewLastBackupDate.setText(getString(R.string.erro_ao_salvar));
            return;
        }
        // One Date instance is both saved and shown, so the label matches the stored value
        // exactly.
        Date now = new Date();
        Preferencias.saveLastBackupDate(getContext(), now);
        textViewLastBackupDate.setText(Utils.dateToStringWithBars(now, getContext()));
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branches on view id; each choice branch repaints the buttons before it persists the
            // choice.
            if (v.getId() == R.id.btnKgCm) {
                btnKgCm.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnLbInch.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                ConfiguracoesManager.setToKgCm(getContext());
            } else if (v.getId() == R.id.btnLbInch) {
                btnKgCm.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnLbInch.setBackgroundColor(getResources().getColor(R.color.vermelho));
                ConfiguracoesManager.setToLbIn(getContext());
            } else if (v.getId() == R.id.btnDate1) {
                btnDate1.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnDate2.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnDate3.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                // Date formats are stored as 0, 1 and 2, the same values loadSettings reads back
                // to choose the highlighted button.
                ConfiguracoesManager.setDateFormat(0, getContext());
                loadDate();
            } else if (v.getId() == R.id.btnDate2) {
                btnDate2.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnDate1.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnDate3.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                ConfiguracoesManager.setDateFormat(1, getContext());
                loadDate();
            } else if (v.getId() == R.id.btnDate3) {
                btnDate3.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnDate2.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnDate1.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                ConfiguracoesManager.setDateFormat(2, getContext());
                loadDate();
            } else if (v.getId() == R.id.btnExport) {
                // On devices where isMarshmallow is true, export goes through the activity's
                // checkPermission first; otherwise the activity exports the zip at once.
                if (Permissions.get().isMarshmallow()) {
                    ((MainActivity) getActivity()).checkPermission();
                } else {
                    ((MainActivity) getActivity()).exportZipFile();
                }
            } else if (v.getId() == R.id.btnImport) {
                ((MainActivity) getActivity()).importZipFile();
            } else if (v.getId() == R.id.btnSignIn) {
                // Sem ação
            } else if (v.getId() == R.id.btnBackupDrive) {
                // The in-progress text is set first, and saveBackupInAppFolder then replaces it
                // with the backup date or the error text.
                textViewLastBackupDate.setText(getString(R.string.doing_backup_now));
                saveBackupInAppFolder();
            } else if (v.getId() == R.id.btnRestoreBackupDrive) {
                ((MainActivity) getActivity()).downloadFileAppDir();
            } else if (v.getId() == R.id.saveIdPersonal) {
                // requireNonNull throws NullPointerException when the fragment is no longer
                // attached to an activity.
                Utils.salvarIdPersonal(personal, Objects.requireNonNull(getActivity()));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment does not add items to the activity's options menu; its help item lives on
        // its own toolbar instead.
        setHasOptionsMenu(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the inflateMenu from onStart so the next onStart starts from an empty menu.
        toolbar.getMenu().clear();
    }
}
