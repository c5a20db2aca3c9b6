/*
 * Shows one student's profile: name and age, height in the configured unit, photo, invite status,
 * and a list of sections that each open a screen through the hosting StudentProfileActivity.
 * onStart binds the views and builds the section list. load(alunoID) must run after it, because it
 * writes into those views; it fetches the student, opens a Realm and attaches a change listener.
 * When any student field other than programas or the two update stamps changes, the listener
 * stamps the record's last-update time and sends a copy to the server, then stores the server's
 * stamp on success. The invite button requests a token, opens the invite screen when none are
 * left, or shares an existing token.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.StudentProfileAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.models.ProfileItem;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmObjectChangeListener;

import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentoStudentProfile extends Fragment {
    Toolbar toolbar;
    ActionMenuItemView btnEditProfile;
    TextView studentNameAndAge;
    TextView studentHeight;
    TextView convitesRestantes;
    Button btnGerarConvite;
    LinearLayout layoutGerarConvite;
    ImageView imageViewPhotoStudentProfile;

    /**
     * Realm-managed student record set by load; the change listener is attached to this object.
     */
    Aluno aluno;
    /**
     * Default Realm opened in load and used for every write made by the listener and the server
     * callback.
     */
    Realm realm;

    public FragmentoStudentProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in PersonalTheme and cloning the inflater with it styles this
        // layout with that theme, whatever theme the activity uses.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        return localInflater.inflate(R.layout.fragment_student_profile, container,false);
    }

    /**
     * Views are bound in onStart, so this must be called after onStart; before that the text and
     * image fields are still null.
     */
    public void load(int alunoID){
        aluno = StudentsManager.getStudent(alunoID);
        realm = Realm.getDefaultInstance();
        adicionaListenerAluno();

        verificaStatusParaGeracaoConvite();

        // Age is derived by Utils.getAge from the stored birth date and appended after a comma, as
        // in "Name, 30".
        studentNameAndAge.setText(aluno.getNome() + ", " + Utils.getAge(aluno.getDataNascimento()));

        StoredLenghtUnit storedLenghtUnit = new StoredLenghtUnit(aluno.getAlturaEmCentimetros());
        // The stored centimetres are converted to the unit chosen in settings and shown with one
        // decimal; String.format uses the default locale, so the separator may be a comma, as in
        // "175,0".
        studentHeight.setText(String.format("%.1f", storedLenghtUnit.getValue(getContext())) + " " + ConfiguracoesManager.getCurrentLenghtUnit(getContext()));

        String pathFromDevice = aluno.getFotoPath();
        // An empty path means no photo was saved, so the image view keeps its layout default.
        if(pathFromDevice.length() > 0){
            String pathForCurrentDevice = Utils.getStudentPhotoPathForAllDevices(pathFromDevice, getContext());
            Bitmap bitmap = Utils.getImageFromPath(pathForCurrentDevice);
            imageViewPhotoStudentProfile.setImageBitmap(bitmap);
        }
    }

    private void gerarConvite(){
        if(!aluno.possuiTokenGerado()){
            // Disabled while the request is pending so a second tap cannot ask for a second token;
            // both callbacks enable it again.
            btnGerarConvite.setEnabled(false);
            if(PersonalManager.getPersonal().haConvitesDisponiveis()){
                PersonalRepository personalRepository = new PersonalRepository();
                personalRepository.gerarToken(PersonalManager.getPersonal().getId(), aluno.getId(), new PersonalRepository.DadosRecebidosCallback<String>() {
                    @Override
                    public void quandoSucesso(String dados) {
                        salvaToken(dados);
                        btnGerarConvite.setEnabled(true);
                    }

                    @Override
                    public void quandoFalha(String msg) {
                        // The screen may have been left before the answer came.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.falha_gerar_convite), Toast.LENGTH_SHORT).show();
                        }
                        btnGerarConvite.setEnabled(true);
                    }
                });
            }
            else{
                ((StudentProfileActivity) getActivity()).goToGerarConvite(aluno.getId());
            }
        }
        else{
            // A token already exists, so it is shown again for sharing instead of spending another
            // invite.
            mostraDialogoToken();
        }

    }

    private void mostraDialogoToken(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.tudo_certo));
        // The token is inserted into the localized success message through its format placeholder.
        builder.setMessage(String.format(getString(R.string.token_gerado_sucesso), aluno.getToken()));
        builder.setPositiveButton(R.string.enviar_token_por_outro_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utils.enviarTokenAluno(aluno.getToken(), getActivity());
            }
        });
        builder.setNeutralButton(R.string.copiar_texto_token, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.copiarParaClipboard("tokenAluno", aluno.getToken(), getActivity());
                Toast.makeText(getActivity(), getString(R.string.token_copiado_para_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        final AlertDialog dialog = builder.create();

        // The dialog's buttons only exist once it is shown, so their colour is set in the show
        // listener and not on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setTextColor(getResources().getColor(R.color.vermelho));
                b = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                b.setTextColor(getResources().getColor(R.color.vermelho));

            }
        });
        dialog.show();
    }

    /**
     * Order matters: the token is stored on the student, one invite is spent, and the updated
     * personal is pushed to the API before the screen refreshes.
     */
    private void salvaToken(String token){
        StudentsManager.salvaTokenAluno(aluno, token);
        PersonalManager.utilizarConvite();
        PersonalManager.atualizaPersonalNaApi(getActivity());
        // The token may arrive after the screen was left; it is kept, but there is nothing to show.
        if (isAdded()) {
            // Refreshing here switches the label to the already-acquired text and the button text
            // to the send wording, so the next tap opens the dialog.
            verificaStatusParaGeracaoConvite();
            mostraDialogoToken();
        }
    }

    private void verificaStatusParaGeracaoConvite(){

        // Without a logged-in personal there is nothing to spend invites from, so the whole invite
        // section is hidden.
        if(PersonalManager.getPersonal() == null){
            layoutGerarConvite.setVisibility(View.GONE);
        }
        else{
            if(!aluno.possuiTokenGerado()){
                convitesRestantes.setText(String.format(getString(R.string.convites_restantes), PersonalManager.getPersonal().getConvitesRestantes()));
            }
            else{
                convitesRestantes.setText(getString(R.string.convite_ja_adquirido));
                btnGerarConvite.setText(getString(R.string.enviar_convite));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // On the first start aluno is still null and nothing happens; on a later start the old
        // listener is dropped, and none is attached again until load runs.
        removeListenerAluno();

        toolbar = getView().findViewById(R.id.toolbarStudentProfile);
        // The menu is inflated on every start; onStop clears it so items are not added twice after
        // a restart.
        toolbar.inflateMenu(R.menu.menu_edit);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentProfileActivity)getActivity()).finish();
            }
        });

        btnEditProfile = getView().findViewById(R.id.btnEditProfile);
        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentProfileActivity)getActivity()).goToEditStudent(aluno.getId());
            }
        });

        studentNameAndAge = getView().findViewById(R.id.studentNameAndAge);
        studentHeight = getView().findViewById(R.id.studentHeight);
        convitesRestantes = getView().findViewById(R.id.convitesRestantes);

        imageViewPhotoStudentProfile = getView().findViewById(R.id.imageViewPhotoStudentProfile);


        btnGerarConvite = getView().findViewById(R.id.btnGerarConvite);
        btnGerarConvite.setOnClickListener(v -> gerarConvite());
        btnGerarConvite.setEnabled(true);

        layoutGerarConvite = getView().findViewById(R.id.layoutGerarConvite);

        // Labels, icons and the click switch below are matched by index: itensIconID is read with
        // each label's index, so both arrays must keep the same length and order as the cases in
        // clickListener.
        String[] itensText = {
                getContext().getResources().getString(R.string.objetivos),
                getContext().getResources().getString(R.string.avaliacoes),
                getContext().getResources().getString(R.string.bioimpedances),
                getContext().getResources().getString(R.string.perimetries),
                getContext().getResources().getString(R.string.evolution_charts),
                getContext().getResources().getString(R.string.health_info),
                getContext().getResources().getString(R.string.workout_programs)
        };

        int[] itensIconID = {
                R.drawable.objetivos,
                R.drawable.avaliacoes,
                R.drawable.bioimpendancia,
                R.drawable.fita_metrica,
                R.drawable.relatorios,
                R.drawable.observacoes_saude,
                R.drawable.programas_treino
        };

        ProfileItem[] profileItems = new ProfileItem[itensText.length];

        for(int itemIndex = 0; itemIndex < itensText.length; itemIndex++){
            ProfileItem profileItem = new ProfileItem();
            profileItem.setIcon(itensIconID[itemIndex]);
            profileItem.setText(itensText[itemIndex]);
            profileItems[itemIndex] = profileItem;
        }

        StudentProfileAdapter adapter = new StudentProfileAdapter(getActivity(), profileItems);
        ListView listView = getView().findViewById(R.id.listViewProfileItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(clickListener);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the order of itensText; for example position 3 is the perimetries
            // row. Any position without a case is ignored.
            switch (position){
                case 0:
                    ((StudentProfileActivity)getActivity()).goToStudentObjetivos(aluno.getId());
                    break;

                case 1:
                    ((StudentProfileActivity)getActivity()).goToStudentAvaliacoes(aluno.getId());
                    break;

                case 2:
                    ((StudentProfileActivity)getActivity()).goToStudentBioimpedances(aluno.getId());
                    break;

                case 3:
                    ((StudentProfileActivity)getActivity()).goToStudentPerimetries(aluno.getId());
                    break;

                case 4:
                    ((StudentProfileActivity)getActivity()).goToStudentEvolutionCharts(aluno.getId());
                    break;

                case 5:
                    ((StudentProfileActivity)getActivity()).goToStudentHealthInformation(aluno.getId());
                    break;

                case 6:
                    ((StudentProfileActivity)getActivity()).goToStudentWorkoutPrograms(aluno.getId());
                    break;
            }
        }
    };

    /**
     * Clearing all listeners first leaves at most one listener attached, even when load is called
     * again for the same object.
     */
    private void adicionaListenerAluno(){
        aluno.removeAllChangeListeners();
        aluno.addChangeListener(objectChangeListener);
        Log.i("changeListener", "listener adicionado");
    }

    private void removeListenerAluno(){
        if(aluno != null) {
            aluno.removeAllChangeListeners();
            Log.i("changeListener", "listener removido");
        }
    }

    private RealmObjectChangeListener<Aluno> objectChangeListener = (res, changeSet) -> {
        String[] changedFields = changeSet.getChangedFields();
        String changedField;

        for(int index = 0; index < changedFields.length; index++) {
            changedField = changedFields[index];
            // The listener itself writes dt_update and dtUltimaAtualizacao, so those fields are
            // skipped; reacting to them would start a new save after every save. The check runs
            // per field, so one change set can call the update several times.
            if(!changedField.equals("programas") && !changedField.equals("dt_update") && !changedField.equals("dtUltimaAtualizacao")){
                Log.i("changeListener", "mudanca em " + changedField);
                atualizaDtUpdateAluno();
            }
        }
    };

    private void atualizaDtUpdateAluno(){
        realm.executeTransaction(realm -> {
            long currentTime = (new Date()).getTime();
            // The one-second window makes repeated calls in the same moment write only once; for
            // example, a stored 5000 ms and a current 5600 ms differ by 600, so nothing is written
            // or sent.
            if(Math.abs(aluno.getDtUltimaAtualizacao() - currentTime) > 1000) {
                aluno.setDtUltimaAtualizacao(currentTime);
                // Called inside the transaction, so the copy sent below already carries the new
                // stamp.
                atualizaAlunoNoServidor();
                Log.i("dtUpdateAtualizado", "" +aluno.getDtUltimaAtualizacao());
            }
        });
    }

    private void atualizaAlunoNoServidor(){
        // Without a personal the local stamp still changes, but nothing is sent.
        if(PersonalManager.getPersonal() != null){
            PersonalRepository personalRepository = new PersonalRepository();
            // copyFromRealm gives the repository an unmanaged snapshot of the record instead of
            // the live Realm object.
            personalRepository.salvaAluno(realm.copyFromRealm(aluno), PersonalManager.getPersonal().getId(), new PersonalRepository.DadosRecebidosCallback<AlunoApi>() {
                @Override
                public void quandoSucesso(AlunoApi dados) {
                    Log.i("aluno salvo", dados.getAluno().getNome());
                    realm.beginTransaction();
                    // Only the two update-stamp fields are written here, and the listener skips
                    // both, so this write does not trigger another upload.
                    aluno.setDt_update(dados.getDt_update());
                    aluno.setDtUltimaAtualizacao(Utils.dateBase36toLong(dados.getDt_update()));
                    realm.commitTransaction();
                }

                @Override
                public void quandoFalha(String msg) {
                    Log.i("aluno nao salvo", msg);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the items inflated in onStart so the next start begins with an empty menu.
        toolbar.getMenu().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so later Realm changes to this student no longer call into a
        // destroyed fragment.
        removeListenerAluno();
    }

}
