/*
 * Applies a batch of data received from the server to the local Realm store. The constructor does
 * all the work: it parses the optional alunos, treinos and fotos arrays from respostaApi.dados,
 * restores each kind in that order, and then clears the batch-error preference. Restoring means
 * re-linking nested objects to reference rows already stored locally (protocols, goals, set types,
 * exercises, muscle groups) before copying or attaching the received objects. Students are
 * restored before programs because each program is attached to a student looked up by id.
 * reestabelecerTreinosModelo is a separate static entry point that applies the same re-linking to
 * template workouts.
 */
package com.daltelio.perfectpersonal.managers;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.GrupoMuscular;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.TipoSerie;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.retrofit.classes.FotoApi;
import com.daltelio.perfectpersonal.retrofit.classes.TreinoApi;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

public class LoteManager {
    RespostaApi respostaApi;
    /**
     * Parsed arrays from the batch. Each one stays null when its key is absent.
     */
    private AlunoApi[] alunos;
    private TreinoApi[] treinos;
    private FotoApi[] fotos;
    /**
     * Shared Realm opened in the constructor and closed in its finally block, so the private
     * restore methods are only meant to run during construction.
     */
    Realm realm;
    Activity activity;
    Gson gson;

    public LoteManager(RespostaApi respostaApi, Activity activity){
        this.respostaApi = respostaApi;
        this.activity = activity;
        // Dates inside the batch are parsed with this pattern, for example "Mar 05, 2020
        // 14:30:00"; a date in any other shape makes Gson throw.
        gson = new GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create();


        realm = Realm.getDefaultInstance();
        // The finally block closes the Realm even when a step throws. salvaLoteRecebidoEnviado is
        // reached only if all three steps finish, so after a failure the error flag stays as it
        // was.
        try {
            verificaAlunos();
            verificaTreinos();
            verificaFotos();
            salvaLoteRecebidoEnviado();
        } finally {
            realm.close();
        }

    }

    private void verificaAlunos(){
        if(respostaApi.dados.has("alunos")) {
            alunos = gson.fromJson(respostaApi.dados.getAsJsonArray("alunos"), AlunoApi[].class);
            // An empty array skips both the restore and the id-counter update.
            if(alunos.length > 0){
                reestabelecerAlunos();
            }
        }
    }


    private void verificaTreinos(){
        if(respostaApi.dados.has("treinos")) {
            treinos = gson.fromJson(respostaApi.dados.getAsJsonArray("treinos"), TreinoApi[].class);
            if (treinos.length > 0) {
                reestabelecerTreinos();
            }
        }
    }

    private void verificaFotos(){
        if(respostaApi.dados.has("fotos")) {
            fotos = gson.fromJson(respostaApi.dados.getAsJsonArray("fotos"), FotoApi[].class);
            if(fotos.length > 0) {
                reestabelecerFotos();
            }
        }
    }

    private void reestabelecerAlunos(){
        Log.i("recebimentoLote", alunos.length + " alunos encontrados");
        for (final AlunoApi alunoApi : alunos) {
            final Aluno aluno = alunoApi.getAluno();
            aluno.setDt_update(alunoApi.getDt_update());
            // The local timestamp is derived from the base-36 dt_update string through Utils.
            aluno.setDtUltimaAtualizacao(Utils.dateBase36toLong(aluno.getDt_update()));
            for (Avaliacao avaliacao : aluno.getAvaliacoes()) {
                // Each evaluation's protocol is replaced by the stored Protocolo with the same id,
                // so the copied student links to the existing row instead of creating a new one.
                // An unknown id sets the protocol to null.
                Protocolo protocolo = realm.where(Protocolo.class).equalTo("id", avaliacao.getComposicaoCorporal().getProtocolo().getId()).findFirst();
                avaliacao.getComposicaoCorporal().setProtocolo(protocolo);
                for(Foto foto : avaliacao.getFotos()){

                }
            }
            // Goals are matched by description, not by id, and an unmatched description adds null
            // to the list.
            RealmList<Objetivo> objetivos = new RealmList<>();
            for (Objetivo objetivo : aluno.getObjetivos()) {
                objetivos.add(realm.where(Objetivo.class).equalTo("descricao", objetivo.getDescricao()).findFirst());
            }
            aluno.setObjetivos(objetivos);
            // Each student is copied in its own transaction, so if a later one fails, the students
            // before it stay saved.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(aluno);
                }
            });
        }
        // The restored students keep their server ids, so the id counter moves past them.
        Number ultimoId = realm.where(Aluno.class).max("id");
        // max cannot be null here, because at least one student was just copied. Example: a stored
        // maximum of 42 with a saved counter of 30 sets the counter to 42, while a counter of 50
        // stays at 50.
        if (ultimoId.intValue() > Preferencias.checkLastStudentId(activity)) {
            Preferencias.saveLastStudentId(activity, ultimoId.intValue());
        }
    }

    private void reestabelecerTreinos() {
        Log.i("recebimentoLote", treinos.length + " programas encontrados");
        for (final TreinoApi treinoApi : treinos) {
            // The program is unmanaged Gson output. It only enters Realm when it is added to the
            // student's list below.
            final Programa programa = treinoApi.getPrograma();
            programa.setDt_update(treinoApi.getDt_update());
            programa.setDtUltimaAtualizacao(Utils.dateBase36toLong(programa.getDt_update()));
            if(programa.getTreinos() != null) {
                for (int i = 0; i < programa.getTreinos().size(); i++) {
                    final Treino treino = programa.getTreinos().get(i);
                    RealmList<Objetivo> objetivos = new RealmList<>();
                    for (Objetivo objetivo : treino.getObjetivos()) {
                        objetivos.add(realm.where(Objetivo.class).equalTo("descricao", objetivo.getDescricao()).findFirst());
                    }
                    treino.setObjetivos(objetivos);
                    if(treino.getSets() != null) {
                        for(int j = 0; j < treino.getSets().size(); j++){
                            final Set set = treino.getSets().get(j);
                            if (set.getExercicios() != null) {
                                for (int k = 0; k < set.getExercicios().size(); k++) {
                                    final ExercicioSet exercicioSet = set.getExercicios().get(k);
                                    if (exercicioSet.getTipoSerie() != null) {
                                        // The received set type is swapped for the stored
                                        // TipoSerie with the same id.
                                        exercicioSet.setTipoSerie(realm.where(TipoSerie.class).equalTo("id", exercicioSet.getTipoSerie().getId()).findFirst());
                                    }
                                    if(exercicioSet.getExercicio() != null){
                                        // When the exercise exists locally, the stored row is
                                        // overwritten with the received name, description,
                                        // language and muscle group, and the set is pointed at it.
                                        // This needs a transaction because the row is managed.
                                        final Exercicio exercicio = realm.where(Exercicio.class).equalTo("id", exercicioSet.getExercicio().getId()).findFirst();
                                        if(exercicio != null){
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    exercicio.setNome(exercicioSet.getExercicio().getNome());
                                                    exercicio.setDescricao(exercicioSet.getExercicio().getDescricao());
                                                    exercicio.setLinguagem(exercicioSet.getExercicio().getLinguagem());
                                                    GrupoMuscular grupoMuscular = realm.where(GrupoMuscular.class).equalTo("id", exercicioSet.getExercicio().getGrupoMuscular().getId()).findFirst();
                                                    exercicio.setGrupoMuscular(grupoMuscular);
                                                    exercicioSet.setExercicio(exercicio);
                                                }
                                            });
                                        }else{
                                            // When the exercise is not stored locally, the
                                            // received exercise keeps its data and only its muscle
                                            // group is swapped for the stored one. It is then
                                            // created as a new row when the program is saved.
                                            GrupoMuscular grupoMuscular = realm.where(GrupoMuscular.class).equalTo("id", exercicioSet.getExercicio().getGrupoMuscular().getId()).findFirst();
                                            exercicioSet.getExercicio().setGrupoMuscular(grupoMuscular);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getAluno() returns the student id as a string, so a non-numeric value throws
            // NumberFormatException. A program whose student is not found locally is not saved.
            Aluno aluno = StudentsManager.getStudent(Integer.parseInt(treinoApi.getAluno()));
            if (aluno != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Adding the unmanaged program to the managed list copies it into Realm,
                        // along with its nested workouts, sets and unmatched exercises.
                        aluno.getProgramas().add(programa);
                    }
                });
            }
        }
    }

    private void reestabelecerFotos() {
        Log.i("recebimentoLote", fotos.length + " fotos encontradas");
        // Opens its own Realm instance, separate from the field, and closes it at the end of the
        // method.
        Realm realm = Realm.getDefaultInstance();
        for (FotoApi fotoApi : fotos) {
            // Each photo's base64 data is decoded and written to storage under its type and id
            // before any database row is touched.
            Utils.savePhotoOnMemoryWithName(Utils.getImageFromBase64String(fotoApi.getDados()), fotoApi.getTipoFoto(), fotoApi.getId(), activity);
            // Profile photos are matched against Aluno.fotoPath, and every other type against
            // Foto.path. Both use contains, so the id only has to appear somewhere inside the
            // stored path.
            if("students_photos".equals(fotoApi.getTipoFoto())){
                Aluno aluno = realm.where(Aluno.class).contains("fotoPath", fotoApi.getId()).findFirst();
                if(aluno != null){
                    realm.beginTransaction();
                    // For profile photos only dt_update is stored; no local timestamp is derived.
                    aluno.setDt_updateFotoPath(fotoApi.getDt_update());
                    realm.commitTransaction();
                    Log.i("recebimentoLote", "foto de perfil atualizada no aluno com dt_update");
                }
            }else{
                Foto foto = realm.where(Foto.class).contains("path", fotoApi.getId()).findFirst();
                if(foto != null) {
                    realm.beginTransaction();
                    foto.setDt_update(fotoApi.getDt_update());
                    foto.setDtUltimaAtualizacao(Utils.dateBase36toLong(fotoApi.getDt_update()));
                    realm.commitTransaction();
                    Log.i("recebimentoLote", "foto de avaliacao atualizada no aluno com dt_update");
                }
            }
        }
        realm.close();
    }

    /**
     * Same re-linking as reestabelecerTreinos, applied to standalone template workouts. Each
     * workout gets dataUltimaSync as its local timestamp and is copied into Realm in its own
     * transaction.
     */
    public static void reestabelecerTreinosModelo(Treino[] treinos, long dataUltimaSync) {
        Realm realm = Realm.getDefaultInstance();
        for (final Treino treino : treinos) {
                    RealmList<Objetivo> objetivos = new RealmList<>();
                    for (Objetivo objetivo : treino.getObjetivos()) {
                        objetivos.add(realm.where(Objetivo.class).equalTo("descricao", objetivo.getDescricao()).findFirst());
                    }
                    treino.setObjetivos(objetivos);
                    treino.setDtUltimaAtualizacao(dataUltimaSync);
                    if (treino.getSets() != null) {
                        for (int i = 0; i < treino.getSets().size(); i++) {
                            final Set set = treino.getSets().get(i);
                            if (set.getExercicios() != null) {
                                for (int j = 0; j < set.getExercicios().size(); j++) {
                                    final ExercicioSet exercicioSet = set.getExercicios().get(j);
                                    if (exercicioSet.getTipoSerie() != null) {
                                        exercicioSet.setTipoSerie(realm.where(TipoSerie.class).equalTo("id", exercicioSet.getTipoSerie().getId()).findFirst());
                                    }
                                    if (exercicioSet.getExercicio() != null) {
                                        final Exercicio exercicio = realm.where(Exercicio.class).equalTo("id", exercicioSet.getExercicio().getId()).findFirst();
                                        if (exercicio != null) {
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    exercicio.setNome(exercicioSet.getExercicio().getNome());
                                                    exercicio.setDescricao(exercicioSet.getExercicio().getDescricao());
                                                    exercicio.setLinguagem(exercicioSet.getExercicio().getLinguagem());
                                                    GrupoMuscular grupoMuscular = realm.where(GrupoMuscular.class).equalTo("id", exercicioSet.getExercicio().getGrupoMuscular().getId()).findFirst();
                                                    exercicio.setGrupoMuscular(grupoMuscular);
                                                    exercicioSet.setExercicio(exercicio);
                                                }
                                            });
                                        } else {
                                            GrupoMuscular grupoMuscular = realm.where(GrupoMuscular.class).equalTo("id", exercicioSet.getExercicio().getGrupoMuscular().getId()).findFirst();
                                            exercicioSet.getExercicio().setGrupoMuscular(grupoMuscular);
                                        }
                                    }
                                }
                            }
                        }
                    }
            realm.beginTransaction();
            // Inserts the workout together with its nested sets. Exercises already re-linked to
            // stored rows are reused, not duplicated.
            realm.copyToRealm(treino);
            realm.commitTransaction();
            Log.i("recebimentoLote", "treino modelo " + treino.getTitulo()+ " adicionado");
        }
    }

    private void salvaLoteRecebidoEnviado(){
        // Clears the flag that marks a failed batch reception. This runs last in the constructor,
        // so only a batch that was fully processed clears it.
        Preferencias.saveErroReceberLote(activity, false);
    }
}
