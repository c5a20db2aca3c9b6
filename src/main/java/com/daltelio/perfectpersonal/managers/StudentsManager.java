/*
 * Keeps student records (Aluno) in the default Realm and mirrors deletions and edits to a remote
 * PersonalRepository when a personal is present. Each write runs the setters between
 * beginTransaction and commitTransaction on the default instance, and the queries return live
 * Realm results. Deleting a student or an evaluation runs the local cascade only from the
 * repository callbacks when the server is involved. That cascade removes child rows and the photo
 * files on disk. atualizaAlunosOnline pushes students not yet updated on the server and stores the
 * update stamp the server returns.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltelio.perfectpersonal.Adapters.AlunosAdapter;
import com.daltelio.perfectpersonal.Adapters.AvaliacoesAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

public class StudentsManager {

    /**
     * Creates a student under the id from Preferencias.getNextStudentId and returns that id.
     * createObject with a primary key throws if the id is already stored, so that counter must
     * stay ahead of every saved student. The creation date is set only here.
     */
    public static int saveStudent(String name,
                             String gender,
                             Date birthDate,
                             double heightInCentimeters,
                             boolean active,
                             Date creationDate,
                             String fotoPath,
                             Context context) {

        Realm realm = Realm.getDefaultInstance();
        int newId = Preferencias.getNextStudentId(context);
        realm.beginTransaction();
        Aluno aluno = realm.createObject(Aluno.class, newId);
        aluno.setNome(name);
        aluno.setGenero(gender);
        aluno.setDataNascimento(birthDate);
        aluno.setAlturaEmCentimetros(heightInCentimeters);
        aluno.setAtivo(active);
        aluno.setDataCriacao(creationDate);
        aluno.setFotoPath(fotoPath);
        realm.commitTransaction();

        return aluno.getId();
    }

    /**
     * Rewrites every editable field of a student that already belongs to the default Realm, since
     * setters on a managed object throw outside a transaction. The creation date is left as it
     * was, and the method returns the same id.
     */
    public static int updateStudent(Aluno aluno, String name,
                                    String gender,
                                    Date birthDate,
                                    double heightInCentimeters,
                                    boolean active,
                                    String fotoPath) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        aluno.setNome(name);
        aluno.setGenero(gender);
        aluno.setDataNascimento(birthDate);
        aluno.setAlturaEmCentimetros(heightInCentimeters);
        aluno.setAtivo(active);
        aluno.setFotoPath(fotoPath);
        realm.commitTransaction();

        return aluno.getId();
    }

    /**
     * Flips only the active flag, inside its own transaction.
     */
    public static void changeStudentState(Aluno aluno, boolean active) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        aluno.setAtivo(active);
        realm.commitTransaction();
    }

    /**
     * Stores the token on the managed student, inside its own transaction.
     */
    public static void salvaTokenAluno(Aluno aluno, String token){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        aluno.setToken(token);
        realm.commitTransaction();
    }

    /**
     * Sorting "ativo" descending puts active students (true) before inactive ones. Within each
     * group, students are in alphabetical order by name.
     */
    public static RealmResults<Aluno> getStudents() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Aluno.class)
                .findAll()
                .sort("ativo", Sort.DESCENDING, "nome", Sort.ASCENDING);
    }

    /**
     * Returns null when no student has this id.
     */
    public static Aluno getStudent(int alunoId) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Aluno.class).equalTo("id", alunoId).findFirst();
    }

    /**
     * When a personal is logged in, the server is asked to delete the student first. The local
     * rows go only on a true answer, or when the failure says the server does not know this
     * alunoId. With no personal, the deletion is local only. The adapter is notified after the
     * local delete so the list drops the row.
     */
    public static void deleteAluno(final Aluno aluno, final Context context, final AlunosAdapter adapterStudents){
        if (PersonalManager.getPersonal() != null){
            PersonalRepository personalRepository = new PersonalRepository();
            personalRepository.apagaAluno(PersonalManager.getPersonal().getId(), aluno.getId(), new PersonalRepository.DadosRecebidosCallback<Boolean>() {
                @Override
                public void quandoSucesso(Boolean dados) {
                    if (dados) {
                        StudentsManager.deleteAlunoLocal(aluno);
                        Toast.makeText(context, context.getString(R.string.aluno_deletado), Toast.LENGTH_SHORT).show();
                        adapterStudents.notifyDataSetChanged();
                    }else {
                        Toast.makeText(context, context.getString(R.string.aluno_nao_deletado), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void quandoFalha(String descricaoErro) {
                    // The server rejecting the alunoId is taken as the student never having
                    // reached it, so the local copy is deleted anyway.
                    if (descricaoErro.contains("Parâmetro [alunoId] inválido")){
                        StudentsManager.deleteAlunoLocal(aluno);
                        Toast.makeText(context, context.getString(R.string.aluno_deletado), Toast.LENGTH_SHORT).show();
                        adapterStudents.notifyDataSetChanged();
                    }
                    else {
                        Toast.makeText(context, context.getString(R.string.aluno_nao_deletado), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            deleteAlunoLocal(aluno);
            Toast.makeText(context, context.getString(R.string.aluno_deletado), Toast.LENGTH_SHORT).show();
            adapterStudents.notifyDataSetChanged();
        }

    }

    /**
     * Cascades the whole deletion in one transaction: each evaluation's bio-impedance, body
     * composition and photos, then the student's other lists, the profile photo file and the
     * student. Each loop reads first() again because deleteFromRealm removes the object from its
     * live list, which shrinks. For example, with 3 evaluations the outer loop runs exactly three
     * times.
     */
    private static void deleteAlunoLocal(Aluno aluno){

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        while (aluno.getAvaliacoes().size() > 0){
            if (aluno.getAvaliacoes().first().getBioImpedancia() != null){
                aluno.getAvaliacoes().first().getBioImpedancia().deleteFromRealm();
            }
            if (aluno.getAvaliacoes().first().getComposicaoCorporal() != null){
                aluno.getAvaliacoes().first().getComposicaoCorporal().deleteFromRealm();
            }
            while (aluno.getAvaliacoes().first().getFotos() != null && aluno.getAvaliacoes().first().getFotos().size() > 0){
                if (Utils.deleteFile(aluno.getAvaliacoes().first().getFotos().first().getPath())){
                    Log.i("foto", "foto avaliacao apagada com sucesso");
                }else {
                    Log.i("foto", "foto avaliacao nao apagada" );
                }
                // The photo row is deleted even when its file could not be removed, so the loop
                // always ends.
                aluno.getAvaliacoes().first().getFotos().first().deleteFromRealm();
            }
            aluno.getAvaliacoes().first().deleteFromRealm();
        }

        aluno.getBioimpedancias().deleteAllFromRealm();
        aluno.getAvaliacoesPerimetro().deleteAllFromRealm();
        aluno.getObservacoesSaude().deleteAllFromRealm();
        aluno.getProgramas().deleteAllFromRealm();

        // An empty path skips deleteFile through the short-circuit and logs "foto nao apagada".
        // The path must not be null, or length() throws.
        if (aluno.getFotoPath().length() > 0 && Utils.deleteFile(aluno.getFotoPath())){
            Log.i("foto", "apagada com sucesso");
        }else {
            Log.i("foto", "foto nao apagada" );
        }

        // The student goes last, because the lists above are reached through it.
        aluno.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Sends each student whose atualizadoNoServidor() is false. copyFromRealm passes a detached
     * copy to the repository. On success, the callback writes the server's dt_update onto the
     * managed student using the realm captured here. It also stores that value converted by
     * Utils.dateBase36toLong as the last-update time. A failure is only logged, so the student
     * stays pending for the next call.
     */
    public static void atualizaAlunosOnline(RealmResults<Aluno> alunos){
        final Realm realm = Realm.getDefaultInstance();
        if (PersonalManager.getPersonal() != null){
            for (final Aluno aluno : alunos){
                if (!aluno.atualizadoNoServidor()){
                    PersonalRepository personalRepository = new PersonalRepository();
                    personalRepository.salvaAluno(realm.copyFromRealm(aluno), PersonalManager.getPersonal().getId(), new PersonalRepository.DadosRecebidosCallback<AlunoApi>() {
                        @Override
                        public void quandoSucesso(AlunoApi dados) {
                            Log.i("aluno atualizado", dados.getAluno().getNome());

                            realm.beginTransaction();
                            aluno.setDt_update(dados.getDt_update());
                            aluno.setDtUltimaAtualizacao(Utils.dateBase36toLong(dados.getDt_update()));
                            realm.commitTransaction();
                        }

                        @Override
                        public void quandoFalha(String descricaoErro) {
                            Log.i("aluno nao atualizado", descricaoErro);

                        }
                    });
                }
            }
        }
    }

    /**
     * Counts every stored student, whether active or inactive.
     */
    public static boolean temAlunos(){
        int numeroAlunos = getStudents().size();
        return numeroAlunos > 0;
    }

    /**
     * When the evaluation has photos, those with a dt_update are deleted on the server by file
     * name, and the local removal waits for the callback. Photos without a dt_update are removed
     * locally at once. Removing the last photo also removes the evaluation. With no photos, the
     * evaluation is deleted directly.
     */
    public static void deleteAvaliacao(int alunoId, final Avaliacao avaliacao, final AvaliacoesAdapter avaliacoesAdapter, final Context context){
        PersonalRepository personalRepository = new PersonalRepository();
        // One callback is shared by every photo request. Each success removes the first local
        // photo, not necessarily the one that request named.
        final PersonalRepository.DadosRecebidosCallback<Boolean> fotoApagadaCallback = new PersonalRepository.DadosRecebidosCallback<Boolean>() {
            @Override
            public void quandoSucesso(Boolean dados) {
                if (dados) {
                    Log.i("respostaApi", "foto apagada no servidor " );
                    deleteFotoLocal(avaliacao, avaliacoesAdapter, context);
                }
                else {
                    Log.i("respostaApi", "erro ao apagar foto no servidor " );
                }
            }

            @Override
            public void quandoFalha(String descricaoErro) {
                Log.i("respostaApi", "erro ao apagar foto no servidor " + descricaoErro);
                // Nothing local is deleted on failure. The evaluation keeps all its photos and the
                // user is told internet is needed.
                Toast.makeText(context, context.getString(R.string.necessario_internet), Toast.LENGTH_SHORT).show();
            }
        };


        if (avaliacao.getFotos() != null && avaliacao.getFotos().size() > 0){
            // Each photo of a copy of the list is sent once: local deletes (here or in the
            // callback) shrink the live list and always take its first photo.
            for (Foto foto : new ArrayList<>(avaliacao.getFotos())){
                // A non-empty dt_update marks a photo that has already reached the server.
                if (foto.getDt_update() != null && foto.getDt_update().length() > 0){
                    personalRepository.apagaFoto(PersonalManager.getPersonal().getId(), alunoId, Utils.getFileNameFromPath(foto.getPath()), fotoApagadaCallback);
                }else {
                    Log.i("foto", "fotos nao tem dt_update");
                    deleteFotoLocal(avaliacao, avaliacoesAdapter, context);
                }
            }
        }else {
            Log.i("foto", "nao tem fotos");
            deleteAvaliacaoLocal(avaliacao, avaliacoesAdapter, context);
        }
    }

    /**
     * Deletes the evaluation's bio-impedance and body composition, then the evaluation, all in one
     * transaction. It then refreshes the adapter and shows a toast. Photos are not handled here,
     * so callers empty the photo list first.
     */
    private static void deleteAvaliacaoLocal(Avaliacao avaliacao, AvaliacoesAdapter avaliacoesAdapter, Context context){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (avaliacao.getBioImpedancia() != null){
            avaliacao.getBioImpedancia().deleteFromRealm();
        }
        if (avaliacao.getComposicaoCorporal() != null){
            avaliacao.getComposicaoCorporal().deleteFromRealm();
        }
        avaliacao.deleteFromRealm();
        realm.commitTransaction();
        avaliacoesAdapter.notifyDataSetChanged();
        Toast.makeText(context, context.getString(R.string.avaliacao_apagada), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call removes one photo, always the list's first. Its Realm row is deleted only if the
     * file was deleted, so a file that cannot be removed keeps both the photo and the evaluation.
     * Example: with 2 photos, the first call leaves 1, and the second call empties the list and
     * deletes the evaluation.
     */
    private static void deleteFotoLocal(Avaliacao avaliacao, AvaliacoesAdapter avaliacoesAdapter, Context context) {
        Realm realm = Realm.getDefaultInstance();
        if (Utils.deleteFile(avaliacao.getFotos().first().getPath())) {
            Log.i("foto", "foto local apagada com sucesso");

            realm.beginTransaction();
            avaliacao.getFotos().first().deleteFromRealm();
            realm.commitTransaction();
        } else {
            Log.i("foto", "foto local nao apagada");
        }
        // A null or empty photo list after the removal means nothing is left to wait for, so the
        // evaluation itself is deleted.
        if (avaliacao.getFotos() == null || avaliacao.getFotos().size() == 0) {
            deleteAvaliacaoLocal(avaliacao, avaliacoesAdapter, context);
        }
    }
}
