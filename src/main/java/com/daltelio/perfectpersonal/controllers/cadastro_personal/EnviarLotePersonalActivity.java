/*
 * Builds one upload batch from the locally stored students and sends it to the server, then writes
 * the server's update stamps back into Realm. The "send" button drives it: enviarLote creates the
 * repository, prepararDadosLote gathers the students, their training programs and every photo
 * (base64-encoded) into a Lote, and PersonalRepository.enviarLote posts it. On success,
 * atualizaDtUpdateAlunosTreinosEFotos stores the returned dt_update values in one Realm
 * transaction and records the batch as sent in Preferencias. On failure, it records a flag whose
 * value depends on the error text. Either outcome ends by opening MainActivity and finishing this
 * screen.
 */
package com.daltelio.perfectpersonal.controllers.cadastro_personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.retrofit.classes.FotoApi;
import com.daltelio.perfectpersonal.retrofit.classes.Lote;
import com.daltelio.perfectpersonal.retrofit.classes.TreinoApi;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class EnviarLotePersonalActivity extends AppCompatActivity {

    ProgressBar progressBar;
    Toolbar toolbarEnviarLote;
    /**
     * Set in onStart from the current personal and not read again in this class.
     */
    String personalId;

    /**
     * Holds the three step icons (prepare, send, update); it stays hidden until the user starts a
     * send.
     */
    LinearLayout layoutInformacoesEnvioLote;
    ImageView infoPreparandoEnvio;
    ImageView infoEnviandoDados;
    ImageView infoAtualizandoInformacoes;
    Button btnEnviarLote;
    Button btnDepois;

    PersonalRepository repository;
    private boolean loteEnviado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviar_lote_personal);

        progressBar = findViewById(R.id.progressBar);
        toolbarEnviarLote = findViewById(R.id.toolbarEnviarLote);

        layoutInformacoesEnvioLote = findViewById(R.id.layoutInformacoesEnvioLote);
        infoPreparandoEnvio = findViewById(R.id.infoPreparandoEnvio);
        infoEnviandoDados = findViewById(R.id.infoEnviandoDados);
        infoAtualizandoInformacoes = findViewById(R.id.infoAtualizandoInformacoes);
        btnEnviarLote = findViewById(R.id.btnEnviarLote);
        btnDepois = findViewById(R.id.btnDepois);

        btnEnviarLote.setOnClickListener(view -> enviarLote());
        btnDepois.setOnClickListener(view -> goToMainActivity());

    }


    @Override
    protected void onStart() {
        // Runs on every return to the screen, so a personal removed meanwhile sends the user back
        // to registration instead of allowing a send.
        super.onStart();
        if (PersonalManager.getPersonal() != null) {
            personalId = PersonalManager.getPersonal().getId();
        } else {
            goToCadastroPersonalActivity();
        }

        // Each start resets the screen: step icons hidden and spinner off, even after an earlier
        // attempt.
        layoutInformacoesEnvioLote.setVisibility(View.INVISIBLE);
        esconderLoading();

    }

    private void enviarLote() {
        // Must be assigned before prepararDadosLote, which calls
        // repository.removerDadosIrrelevantes for every program and student.
        repository = new PersonalRepository();
        layoutInformacoesEnvioLote.setVisibility(View.VISIBLE);
        mostrarLoading();
        // Disabling the button keeps a second tap from building and posting a duplicate batch
        // while the first is in flight.
        btnEnviarLote.setEnabled(false);
        Lote lote = prepararDadosLote();

        repository.enviarLote(lote, new PersonalRepository.DadosRecebidosCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi resposta) {
                loteEnviado = true;
                // This call commits the stamps, shows the success toast and finishes the activity;
                // the icon change on the next line only follows that.
                atualizaDtUpdateAlunosTreinosEFotos(resposta);
                infoEnviandoDados.setImageDrawable(getDrawable(R.drawable.ic_cloud_done_blue_24dp));
            }

            @Override
            public void quandoFalha(String erro) {
                Log.i("EnvioLote", erro);
                // The server's error is matched as text: a message containing this phrase still
                // saves the batch as sent, and any other failure saves it as not sent.
                if (erro.contains("Falha ao atualizar lote no BD")) {
                    Preferencias.saveLoteEnviado(getApplicationContext(), true);
                } else {
                    Preferencias.saveLoteEnviado(getApplicationContext(), false);
                }
                esconderLoading();
                infoEnviandoDados.setImageDrawable(getDrawable(R.drawable.ic_cloud_off_blue_24dp));
                Toast.makeText(EnviarLotePersonalActivity.this, getResources().getString(R.string.erro_envio_lote), Toast.LENGTH_LONG).show();
                goToMainActivity();
            }
        });
    }

    /**
     * Runs on the click thread and returns a Lote with three lists: trainings, photos and
     * students.
     */
    private Lote prepararDadosLote() {
        Realm realm = Realm.getDefaultInstance();
        Lote lote = new Lote();
        lote.setPersonal(PersonalManager.getPersonal().getId());
        // copyFromRealm returns unmanaged copies, so the lists stay readable after realm.close()
        // at the end of this method.
        List<Aluno> alunos = realm.copyFromRealm(StudentsManager.getStudents());
        //obter treinos
        //remover campos agrupados e que nao devem ser enviados
        List<TreinoApi> treinosApi = new ArrayList<>();
        for (Aluno aluno : alunos) {
            RealmList<Programa> programas = aluno.getProgramas();
            // Each program becomes one TreinoApi tagged with its student id, so a student with
            // three programs adds three entries.
            for (Programa programa : programas
            ) {
                treinosApi.add(repository.removerDadosIrrelevantes(programa, aluno.getId()));
            }
        }
        lote.setTreinos(treinosApi);

        //obter fotos
        List<FotoApi> fotos = new ArrayList<>();
        for (Aluno aluno : alunos) {
            // The profile photo is sent only when a path is set and non-empty; it is always typed
            // "students_photos" and carries dt_updateFotoPath as its stamp.
            if (aluno.getFotoPath() != null && aluno.getFotoPath().length() > 0) {
                String fileName = Utils.getFileNameFromPath(aluno.getFotoPath());
                String absolutePath = Utils.getStudentPhotoPathForAllDevices(aluno.getFotoPath(), this);
                fotos.add(new FotoApi(aluno.getId(), fileName, Utils.getBase64StringFromImagePath(absolutePath), "students_photos", aluno.getDt_updateFotoPath()));
            }
            for (Avaliacao avaliacao : aluno.getAvaliacoes()
            ) {
                for (Foto foto :
                        avaliacao.getFotos()
                ) {
                    String fileName = Utils.getFileNameFromPath(foto.getPath());
                    String type = "students_photos";
                    // Evaluation photos default to "students_photos" and switch to
                    // "evaluations_photos" only when their stored path contains that folder name.
                    if (foto.getPath().contains("evaluations_photos")) {
                        type = "evaluations_photos";
                    }
                    // Evaluation photo paths are resolved with
                    // getEvaluationPhotoPathForAllDevices, while profile photos use the student
                    // variant above.
                    String absolutePath = Utils.getEvaluationPhotoPathForAllDevices(foto.getPath(), this);
                    FotoApi fotoApi = new FotoApi(aluno.getId(), fileName, Utils.getBase64StringFromImagePath(absolutePath), type, foto.getDt_update());
                    fotos.add(fotoApi);
                }
            }
        }
        lote.setFotos(fotos);

        //obter alunos
        List<AlunoApi> alunosApi = new ArrayList<>();
        for (Aluno aluno :
                alunos) {
            alunosApi.add(repository.removerDadosIrrelevantes(aluno));
        }
        lote.setAlunos(alunosApi);

        // Marks the "preparing" step done once all three lists are filled.
        infoPreparandoEnvio.setImageDrawable(getDrawable(R.drawable.ic_cloud_done_blue_24dp));

        realm.close();
        return lote;
    }

    /**
     * Expects resposta.dados to hold a "personal" object with dt_update, plus optional "alunos",
     * "treinos" and "fotos" arrays; an absent or empty array is skipped.
     */
    private void atualizaDtUpdateAlunosTreinosEFotos(RespostaApi resposta) {
        Realm realm = Realm.getDefaultInstance();
        // All stamp updates share this one transaction, committed once after the last array is
        // processed.
        realm.beginTransaction();


        String personalDtUpdate = resposta.dados.getAsJsonObject("personal").get("dt_update").getAsString();
        PersonalManager.getPersonal().setDt_update(personalDtUpdate);

        // Each entry gives a student id and dt_update; the string is stored as is and also
        // converted by Utils.dateBase36toLong into dtUltimaAtualizacao.
        JsonArray alunos = resposta.dados.getAsJsonArray("alunos");
        if (alunos != null && alunos.size() > 0) {
            for (int i = 0; i < alunos.size(); i++) {
                int alunoId = alunos.get(i).getAsJsonObject().get("id").getAsInt();
                String alunoDtUpdate = alunos.get(i).getAsJsonObject().get("dt_update").getAsString();

                Aluno aluno = realm.where(Aluno.class)
                        .equalTo("id", alunoId)
                        .findFirst();

                // Ids the server returns but that no longer exist locally are skipped silently.
                if (aluno != null) {
                    aluno.setDt_update(alunoDtUpdate);
                    aluno.setDtUltimaAtualizacao(Utils.dateBase36toLong(alunoDtUpdate));
                    Log.i("atualizacaoEnvioLote", "atualizou dt_update aluno " + alunoId);
                }
            }
        }

        JsonArray treinos = resposta.dados.getAsJsonArray("treinos");
        if (treinos != null && treinos.size() > 0) {
            for (int i = 0; i < treinos.size(); i++) {
                int alunoId = treinos.get(i).getAsJsonObject().get("aluno").getAsInt();
                int programaId = treinos.get(i).getAsJsonObject().get("id").getAsInt();
                String programaDtUpdate = treinos.get(i).getAsJsonObject().get("dt_update").getAsString();

                Aluno aluno = realm.where(Aluno.class)
                        .equalTo("id", alunoId)
                        .findFirst();

                // A program is looked up only inside its own student's list, so the same program
                // id under another student is not touched.
                if (aluno != null) {
                    Programa programa = aluno.getProgramas().where().equalTo("id", programaId).findFirst();
                    if (programa != null) {
                        programa.setDt_update(programaDtUpdate);
                        programa.setDtUltimaAtualizacao(Utils.dateBase36toLong(programaDtUpdate));
                        Log.i("atualizacaoEnvioLote", "atualizou dt_update programa " + programaId);
                    }
                }
            }
        }

        JsonArray fotos = resposta.dados.getAsJsonArray("fotos");
        if (fotos != null && fotos.size() > 0) {
            for (int i = 0; i < fotos.size(); i++) {
                int studentId = fotos.get(i).getAsJsonObject().get("aluno").getAsInt();
                // For photos the "id" field carries a path string, not a number; it decides which
                // record is updated.
                String photoPath = fotos.get(i).getAsJsonObject().get("id").getAsString();
                String photoDtUpdate = fotos.get(i).getAsJsonObject().get("dt_update").getAsString();

                // A path containing "Student" is the profile photo: only dt_updateFotoPath is set,
                // with no dtUltimaAtualizacao.
                if (photoPath.contains("Student")) {
                    Aluno aluno = realm.where(Aluno.class).equalTo("id", studentId).findFirst();
                    if (aluno != null) {
                        aluno.setDt_updateFotoPath(photoDtUpdate);
                        Log.i("atualizacaoEnvioLote", "atualizou dt_update foto perfil " + photoPath);
                    }

                } else {
                    // Other paths match by substring, and the first Foto whose path contains the
                    // returned id receives the stamp.
                    Foto foto = realm.where(Foto.class).contains("path", photoPath).findFirst();
                    if (foto != null) {
                        foto.setDt_update(photoDtUpdate);
                        foto.setDtUltimaAtualizacao(Utils.dateBase36toLong(photoDtUpdate));
                        Log.i("atualizacaoEnvioLote", "atualizou dt_update foto avaliacao " + photoPath);
                    }
                }

            }
        }

        realm.commitTransaction();
        realm.close();
        // The sent flag is saved only after the commit succeeds.
        Preferencias.saveLoteEnviado(getApplicationContext(), true);
        Toast.makeText(this, getResources().getString(R.string.lote_enviado_sucesso), Toast.LENGTH_LONG).show();
        goToMainActivity();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish() drops this screen from the back stack, so Back from MainActivity does not
        // return to a finished send.
        finish();
    }

    private void goToCadastroPersonalActivity() {
        Intent intent = new Intent(this, CadastroPersonalActivity.class);
        startActivity(intent);
        finish();
    }

    private void esconderLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void mostrarLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
