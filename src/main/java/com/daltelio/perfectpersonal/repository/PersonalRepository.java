/*
 * Wraps the app's REST calls for a personal trainer, their students, student photos and training
 * programs. Each call runs as an asynchronous Retrofit request, and its outcome is reported
 * through DadosRecebidosCallback. Each public method builds a Call from the shared service and
 * enqueues it wrapped in a BaseCallback. On success it reads the "dados" JSON of RespostaApi,
 * usually through Gson with one fixed date pattern. The personal update and the student, photo and
 * program saves react to a rejection mentioning the update stamp: they fetch the server's current
 * dt_update, copy it onto the local object and resend. Before sending, the
 * removerDadosIrrelevantes overloads clear descriptive fields inside the objects themselves, so
 * callers see those objects changed.
 */
package com.daltelio.perfectpersonal.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.daltelio.perfectpersonal.managers.LoteManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.retrofit.PerfectPersonalRetrofit;
import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.retrofit.callback.BaseCallback;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.retrofit.classes.FotoApi;
import com.daltelio.perfectpersonal.retrofit.classes.Lote;
import com.daltelio.perfectpersonal.retrofit.classes.TreinoApi;
import com.daltelio.perfectpersonal.retrofit.service.PerfectPersonalService;
import com.daltelio.perfectpersonal.utils.Utils;

import retrofit2.Call;

public class PersonalRepository {
    /**
     * Retrofit service interface used by every request; assigned once in the constructor and never
     * replaced.
     */
    private final PerfectPersonalService service;

    /**
     * Builds a new PerfectPersonalRetrofit for each repository instance and keeps only the service
     * it returns.
     */
    public PersonalRepository() {
        this.service = new PerfectPersonalRetrofit().getService();
    }

    /**
     * Creates the personal on the server and copies the server id and dt_update stamp from the
     * response onto the given object. The object is then persisted locally through
     * PersonalManager. The callback receives the object PersonalManager returns, not necessarily
     * the instance passed in. Failures are forwarded unchanged, with no dt_update retry in this
     * method.
     */
    public void salvaPersonal(Personal personal, DadosRecebidosCallback<Personal> callback) {
        Call<RespostaApi> call = service.salvaPersonal(personal);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                // The id is set before the local save so the stored record carries the server's
                // id.
                personal.setId(objectReturn.get("id").getAsString());

                personal.setDt_update(objectReturn.get("dt_update").getAsString());
                // dtUltimaAtualizacao is always derived from the dt_update string just set,
                // keeping the two fields in step; the same pair of lines recurs wherever a stamp
                // comes back.
                personal.setDtUltimaAtualizacao(Utils.dateBase36toLong(personal.getDt_update()));

                Personal personalSalvo = PersonalManager.salvaPersonal(personal);

                callback.quandoSucesso(personalSalvo);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Sends the changes of an existing personal, identified by its id. removerDadosIrrelevantes
     * returns the same instance after clearing fields, so personalToSend and personal are one
     * object and this call alters the caller's personal.
     */
    public void atualizaPersonal(Personal personal, DadosRecebidosCallback<Personal> callback) {
        Personal personalToSend = removerDadosIrrelevantes(personal);
        Call<RespostaApi> call = service.atualizaPersonal(personalToSend, personal.getId());
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                // Only the stamp is refreshed from the response; unlike salvaPersonal, nothing is
                // saved locally here.
                personal.setDt_update(objectReturn.get("dt_update").getAsString());
                personal.setDtUltimaAtualizacao(Utils.dateBase36toLong(personal.getDt_update()));

                callback.quandoSucesso(personal);
            }

            @Override
            public void quandoFalha(String mensagem) {
                // When the server's message mentions dt_update, the current server record is
                // fetched, its dt_update is copied onto the local personal, and the whole update
                // runs again. The retry calls atualizaPersonal itself, so a second dt_update
                // rejection repeats the fetch and resend. Any other message, or a failure while
                // fetching, goes straight to the caller.
                if (mensagem.contains("dt_update")) {
                    Log.i("envioApi", "forcando envio do personal");
                    // The personal's id is passed in the token parameter of
                    // recuperaDtUpdatePersonal, which hands it to service.recuperaPersonal.
                    recuperaDtUpdatePersonal(personal.getId(), new DadosRecebidosCallback<Personal>() {
                        @Override
                        public void quandoSucesso(Personal personalRecuperado) {
                            // Only dt_update is taken from the fetched copy; every other field
                            // keeps its local value, so the resend writes the local data over the
                            // server's.
                            personal.setDt_update(personalRecuperado.getDt_update());
                            atualizaPersonal(personal, new DadosRecebidosCallback<Personal>() {
                                @Override
                                public void quandoSucesso(Personal personal) {
                                    Log.i("envioApi", "conseguiu forcar a atualizacao do personal");
                                    callback.quandoSucesso(personal);
                                }

                                @Override
                                public void quandoFalha(String mensagem) {
                                    callback.quandoFalha(mensagem);
                                }
                            });
                        }

                        @Override
                        public void quandoFalha(String mensagem) {
                            callback.quandoFalha(mensagem);
                        }
                    });
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Loads the personal for a token and builds a new Personal from the response. Name, e-mail and
     * invitation counts come from the nested "dados" object; id and dt_update come from the top
     * level. Template trainings in "dados.treinosModelo", when present, go to LoteManager and are
     * not attached to the returned object. A missing required key makes JsonObject.get return
     * null, and the chained getter then throws inside the success handler.
     */
    public void recuperaPersonal(String token, DadosRecebidosCallback<Personal> callback) {
        Call<RespostaApi> call = service.recuperaPersonal(token);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi respostaApi) {
                JsonObject objectReturn = respostaApi.dados;

                Personal personal = new Personal();

                JsonObject dadosPersonal = objectReturn.get("dados").getAsJsonObject();
                personal.setNome(dadosPersonal.get("nome").getAsString());
                personal.setEmail(dadosPersonal.get("email").getAsString());
                personal.setNumConvitesUtilizados(dadosPersonal.get("numConvitesUtilizados").getAsInt());
                personal.setNumConvitesAdquiridos(dadosPersonal.get("numConvitesAdquiridos").getAsInt());
                personal.setId(objectReturn.get("id").getAsString());

                personal.setDt_update(objectReturn.get("dt_update").getAsString());
                personal.setDtUltimaAtualizacao(Utils.dateBase36toLong(personal.getDt_update()));

                // Gson parses dates with the pattern "MMM dd, yyyy HH:mm:ss"; the same builder is
                // repeated in every method that maps JSON to a model, so a change of server date
                // format touches each copy.
                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();

                if (objectReturn.get("dados").getAsJsonObject().has("treinosModelo")) {
                    Treino[] treinosModelo = gson.fromJson(objectReturn.get("dados").getAsJsonObject().get("treinosModelo").getAsJsonArray(), Treino[].class);

                    // A null or empty array skips LoteManager, leaving local templates as they
                    // are; otherwise the templates are passed together with the personal's derived
                    // update time.
                    if (treinosModelo != null && treinosModelo.length > 0) {
                        LoteManager.reestabelecerTreinosModelo(treinosModelo, personal.getDtUltimaAtualizacao());
                    }
                }

                callback.quandoSucesso(personal);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Uses the same request and parsing as recuperaPersonal but leaves template trainings alone.
     * atualizaPersonal relies on this to read the server stamp without side effects on local data.
     */
    public void recuperaDtUpdatePersonal(String token, DadosRecebidosCallback<Personal> callback) {
        Call<RespostaApi> call = service.recuperaPersonal(token);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Personal personal = new Personal();
                JsonObject dadosPersonal = objectReturn.get("dados").getAsJsonObject();
                personal.setNome(dadosPersonal.get("nome").getAsString());
                personal.setEmail(dadosPersonal.get("email").getAsString());
                personal.setNumConvitesUtilizados(dadosPersonal.get("numConvitesUtilizados").getAsInt());
                personal.setNumConvitesAdquiridos(dadosPersonal.get("numConvitesAdquiridos").getAsInt());
                personal.setId(objectReturn.get("id").getAsString());

                personal.setDt_update(objectReturn.get("dt_update").getAsString());
                personal.setDtUltimaAtualizacao(Utils.dateBase36toLong(personal.getDt_update()));
                callback.quandoSucesso(personal);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Saves a student through service.salvaAluno with the student's id as a path argument. The
     * body is the AlunoApi built by removerDadosIrrelevantes, which strips the given Aluno in
     * place first. On success the whole "dados" object is mapped to AlunoApi and returned.
     */
    public void salvaAluno(Aluno aluno, String token, DadosRecebidosCallback<AlunoApi> callback) {
        Call<RespostaApi> call = service.salvaAluno(removerDadosIrrelevantes(aluno),token,aluno.getId());
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();
                AlunoApi alunoApi = gson.fromJson(objectReturn, AlunoApi.class);

                callback.quandoSucesso(alunoApi);
            }

            @Override
            public void quandoFalha(String mensagem) {
                // Follows the same stamp recovery as atualizaPersonal: fetch the student through
                // recuperaAluno, take its dt_update and call salvaAluno again. The resend repeats
                // the stripping on the already stripped Aluno, and a further dt_update rejection
                // starts another round.
                if (mensagem.contains("dt_update")) {
                    Log.i("envioApi", "forcando envio do aluno " + aluno.getNome());
                    recuperaAluno(token, aluno.getId(), new DadosRecebidosCallback<AlunoApi>() {
                        @Override
                        public void quandoSucesso(AlunoApi alunoApi) {
                            aluno.setDt_update(alunoApi.getDt_update());
                            salvaAluno(aluno, token, new DadosRecebidosCallback<AlunoApi>() {
                                @Override
                                public void quandoSucesso(AlunoApi alunoApi) {
                                    Log.i("envioApi", "conseguiu forcar a atualizacao do aluno " + aluno.getNome());
                                    callback.quandoSucesso(alunoApi);
                                }

                                @Override
                                public void quandoFalha(String mensagem) {
                                    callback.quandoFalha(mensagem);
                                }
                            });
                        }

                        @Override
                        public void quandoFalha(String mensagem) {
                            callback.quandoFalha(mensagem);
                        }
                    });
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Fetches one student by id and maps the "dados" object straight into AlunoApi; salvaAluno
     * also uses it as the source of the server stamp during recovery.
     */
    public void recuperaAluno(String token, int idAluno, DadosRecebidosCallback<AlunoApi> callback) {
        Call<RespostaApi> call = service.recuperaAluno(token, idAluno);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();
                AlunoApi alunoApi = gson.fromJson(objectReturn, AlunoApi.class);

                callback.quandoSucesso(alunoApi);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * A deletion counts as done only when the response message equals the exact Portuguese success
     * text. Any other message on a successful response yields false rather than a failure, so the
     * Boolean has to be checked.
     */
    public void apagaAluno(String token, int idAluno, DadosRecebidosCallback<Boolean> callback) {
        Call<RespostaApi> call = service.apagaAluno(token, idAluno);

        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                if (dados.msg.equals("Requisição concluída com sucesso")) {
                    callback.quandoSucesso(true);
                } else {
                    callback.quandoSucesso(false);
                }
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Uploads a student's profile photo. The file name becomes the photo id, the path is adjusted
     * for the device, and the image is read as a Base64 string. It is sent with the
     * "students_photos" type and the given dt_update. The callback gets the new dt_update string
     * from the response, not a model.
     */
    public void salvaFotoPerfil(String token, int idAluno, String path, String dt_update, Context context, DadosRecebidosCallback<String> callback) {
        String photoId = Utils.getFileNameFromPath(path);
        String pathFotoCorrigido = Utils.getStudentPhotoPathForAllDevices(path, context);

        FotoApi fotoApi = new FotoApi(idAluno,photoId,Utils.getBase64StringFromImagePath(pathFotoCorrigido),"students_photos",dt_update);

        Call<RespostaApi> call = service.salvaFoto(fotoApi, token, idAluno, photoId);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                String dtUpdate = objectReturn.get("dt_update").getAsString();
                callback.quandoSucesso(dtUpdate);
            }

            @Override
            public void quandoFalha(String mensagem) {
                // "t_update" is a substring of "dt_update", so this matches the same messages as
                // the other recovery checks as well as any other text containing it.
                if (mensagem.contains("t_update")) {
                    Log.i("envioApi", "forcando envio da foto de perfil " + path);
                    recuperaFoto(token, idAluno, photoId, new DadosRecebidosCallback<FotoApi>() {
                        @Override
                        public void quandoSucesso(FotoApi fotoRecuperada) {
                            // The retry passes pathFotoCorrigido as the path, so the device
                            // adjustment runs again on an adjusted path. It also sends the
                            // server's stamp in place of the one the caller gave.
                            salvaFotoPerfil(token, idAluno, pathFotoCorrigido, fotoRecuperada.getDt_update(), context, new DadosRecebidosCallback<String>() {
                                @Override
                                public void quandoSucesso(String dtUpdate) {
                                    callback.quandoSucesso(dtUpdate);
                                }

                                @Override
                                public void quandoFalha(String mensagem) {
                                    callback.quandoFalha(mensagem);
                                }
                            });
                        }

                        @Override
                        public void quandoFalha(String mensagem) {
                            callback.quandoFalha(mensagem);
                        }
                    });
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Uploads a photo held in a Foto; a path containing "evaluations_photos" is sent with that
     * type and any other path with "students_photos". For example, a path under an
     * evaluations_photos folder gives the type "evaluations_photos". The photo id is the file name
     * taken from the path, as in the profile upload.
     */
    public void salvaFoto(String token, int idAluno, Foto foto, Context context, DadosRecebidosCallback<Foto> callback) {
        String photoId = Utils.getFileNameFromPath(foto.getPath());

        String tipoFoto = foto.getPath().contains("evaluations_photos") ? "evaluations_photos" : "students_photos";

        String pathFotoCorrigido = Utils.getEvaluationPhotoPathForAllDevices(foto.getPath(), context);

        FotoApi fotoApi = new FotoApi(idAluno, photoId, Utils.getBase64StringFromImagePath(pathFotoCorrigido), tipoFoto, foto.getDt_update());
        Call<RespostaApi> call = service.salvaFoto(fotoApi, token, idAluno, photoId);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                String dtUpdate = objectReturn.get("dt_update").getAsString();
                // The Foto itself receives the new stamp and its derived time, and that same
                // instance goes to the callback.
                foto.setDt_update(dtUpdate);

                foto.setDtUltimaAtualizacao(Utils.dateBase36toLong(foto.getDt_update()));

                callback.quandoSucesso(foto);
            }

            @Override
            public void quandoFalha(String mensagem) {
                // On a stamp rejection, the fetched stamp is written onto the Foto before the
                // recursive salvaFoto call. The retry then rebuilds the whole payload, image
                // included, from the updated Foto.
                if (mensagem.contains("t_update")) {
                    Log.i("envioApi", "forcando envio da foto " + foto.getPath());
                    recuperaFoto(token, idAluno, photoId, new DadosRecebidosCallback<FotoApi>() {
                        @Override
                        public void quandoSucesso(FotoApi fotoApi) {
                            foto.setDt_update(fotoApi.getDt_update());
                            salvaFoto(token, idAluno, foto, context, new DadosRecebidosCallback<Foto>() {
                                @Override
                                public void quandoSucesso(Foto foto) {
                                    Log.i("envioApi", "conseguiu forcar a atualizacao da foto " + foto.getPath());
                                    callback.quandoSucesso(foto);
                                }

                                @Override
                                public void quandoFalha(String mensagem) {
                                    callback.quandoFalha(mensagem);
                                }
                            });
                        }

                        @Override
                        public void quandoFalha(String mensagem) {
                            callback.quandoFalha(mensagem);
                        }
                    });
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Reads one photo's server record and maps it to FotoApi; both photo uploads use its dt_update
     * during recovery.
     */
    public void recuperaFoto(String token, int idAluno, String idFoto, DadosRecebidosCallback<FotoApi> callback) {
        Call<RespostaApi> call = service.recuperaFoto(token, idAluno, idFoto);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();
                FotoApi fotoApi = gson.fromJson(objectReturn, FotoApi.class);

                callback.quandoSucesso(fotoApi);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    public void apagaFoto(String token, int idAluno, String idFoto, DadosRecebidosCallback<Boolean> callback) {
        Call<RespostaApi> call = service.apagaFoto(token, idAluno, idFoto);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                // Uses the same exact-text check as apagaAluno: an unexpected message on a
                // successful response gives false.
                if (dados.msg.equals("Requisição concluída com sucesso")) {
                    callback.quandoSucesso(true);
                } else {
                    callback.quandoSucesso(false);
                }
            }

            @Override
            public void quandoFalha(String mensagem) {
                // A server complaint that the photo id is invalid is reported as a successful
                // deletion, so deleting a photo the server does not know ends as true; other
                // failures are forwarded.
                if (mensagem.contains("Parâmetro [fotoId] inválido")) {
                    callback.quandoSucesso(true);
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Saves a program for a student, keyed by student id and program id. The body is the TreinoApi
     * from removerDadosIrrelevantes, which clears fields inside the given Programa. Success
     * returns a new Programa mapped from the response, not the instance sent.
     */
    public void salvaTreino(Programa programa, String token, int idAluno, DadosRecebidosCallback<Programa> callback) {
        Call<RespostaApi> call = service.salvaTreino(removerDadosIrrelevantes(programa,idAluno), token, idAluno, programa.getId());
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();
                // This local programa shadows the parameter; the callback receives the parsed
                // server copy, while the recovery branch below still uses the parameter.
                Programa programa = gson.fromJson(objectReturn, Programa.class);
                callback.quandoSucesso(programa);
            }

            @Override
            public void quandoFalha(String mensagem) {
                // On a dt_update rejection, the stored program is read through recuperaTreino, its
                // stamp is copied onto the local Programa, and the save repeats. A further
                // rejection repeats the cycle.
                if (mensagem.contains("dt_update")) {
                    Log.i("envioApi", "forcando envio do treino " + programa.getId());
                    recuperaTreino(token, idAluno, programa.getId(), new DadosRecebidosCallback<TreinoApi>() {
                        @Override
                        public void quandoSucesso(TreinoApi treinoApi) {
                            programa.setDt_update(treinoApi.getDt_update());
                            salvaTreino(programa, token, idAluno, new DadosRecebidosCallback<Programa>() {
                                @Override
                                public void quandoSucesso(Programa programaSalvo) {
                                    Log.i("envioApi", "conseguiu forcar a atualizacao do treino " + programa.getId());
                                    callback.quandoSucesso(programaSalvo);
                                }

                                @Override
                                public void quandoFalha(String mensagem) {
                                    callback.quandoFalha(mensagem);
                                }
                            });
                        }

                        @Override
                        public void quandoFalha(String mensagem) {
                            callback.quandoFalha(mensagem);
                        }
                    });
                } else {
                    callback.quandoFalha(mensagem);
                }
            }
        }));
    }

    /**
     * Reads one program of a student and maps it to TreinoApi; salvaTreino uses its dt_update
     * during recovery.
     */
    public void recuperaTreino(String token, int idAluno, int idPrograma, DadosRecebidosCallback<TreinoApi> callback) {
        Call<RespostaApi> call = service.recuperaTreino(token, idAluno, idPrograma);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;

                Gson gson = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy HH:mm:ss")
                        .create();
                TreinoApi treinoApi = gson.fromJson(objectReturn, TreinoApi.class);
                callback.quandoSucesso(treinoApi);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Sends a whole Lote in one request with lote.getPersonal() as the first service argument. The
     * raw RespostaApi is passed through, and the caller interprets it.
     */
    public void enviarLote(Lote lote, DadosRecebidosCallback<RespostaApi> callback) {
        Call<RespostaApi> call = service.enviaLote(lote.getPersonal(),lote);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi respostaApi) {
                callback.quandoSucesso(respostaApi);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Downloads the batch for a token and passes the raw response through without parsing.
     */
    public void baixarLote(String token, DadosRecebidosCallback<RespostaApi> callback) {
        Call<RespostaApi> call = service.recuperaLote(token);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                callback.quandoSucesso(dados);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Asks the server for a student invitation code and returns the "convite" string of the
     * response.
     */
    public void gerarToken(String token, int idAluno, DadosRecebidosCallback<String> callback) {
        Call<RespostaApi> call = service.geraTokenAluno(token,idAluno);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                JsonObject objectReturn = dados.dados;
                String codigo = objectReturn.get("convite").getAsString();

                callback.quandoSucesso(codigo);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Any successful response means online, whatever it contains. A failure never yields false; it
     * goes to quandoFalha with the message, so offline is seen only there.
     */
    public void serverOnline(DadosRecebidosCallback<Boolean> callback) {
        Call<RespostaApi> call = service.getStatusServidor();
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                callback.quandoSucesso(true);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * This method and the two that follow pass the raw response through. This one lists the
     * personal's students; the next two list one student's programs and photos.
     */
    public void recuperarDataUpdateDeAlunos(String token, DadosRecebidosCallback<RespostaApi> callback) {
        Call<RespostaApi> call = service.recuperaListaAlunos(token);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                callback.quandoSucesso(dados);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    public void recuperarDataUpdateDeTreinos(String token, int idAluno, DadosRecebidosCallback<RespostaApi> callback) {
        Call<RespostaApi> call = service.recuperaListaTreinos(token, idAluno);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                callback.quandoSucesso(dados);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    public void recuperarDataUpdateDeFotos(String token, int idAluno, DadosRecebidosCallback<RespostaApi> callback) {
        Call<RespostaApi> call = service.recuperaListaFotos(token, idAluno);
        call.enqueue(new BaseCallback<>(new BaseCallback.RespostaCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi dados) {
                callback.quandoSucesso(dados);
            }

            @Override
            public void quandoFalha(String mensagem) {
                callback.quandoFalha(mensagem);
            }
        }));
    }

    /**
     * Prepares a student for upload by clearing its programs and the descriptive fields of each
     * evaluation's body-composition protocol, then wraps it in AlunoApi. The changes are made on
     * the passed Aluno, so the caller's object loses its programs too. An evaluation whose
     * composition or protocol is null makes the chained getters throw.
     */
    public AlunoApi removerDadosIrrelevantes(Aluno aluno) {
        aluno.setProgramas(null);

        for (Avaliacao avaliacao : aluno.getAvaliacoes()) {
            Protocolo protocolo = avaliacao.getComposicaoCorporal().getProtocolo();

            protocolo.setDescricaoMedicoes(null);
            protocolo.setMedicoesFeminino(null);
            protocolo.setMedicoesMasculino(null);
            protocolo.setSobre(null);
            protocolo.setNome(null);
        }

        return new AlunoApi(aluno);
    }

    /**
     * Walks every training, set and exercise of the program and clears fields on non-aerobic
     * exercises only. For those it clears the series type's name and description and the muscle
     * group's name; aerobic exercises are sent as they are. Like the student version, it edits the
     * given Programa in place before wrapping it, with the student id, in a TreinoApi.
     */
    public TreinoApi removerDadosIrrelevantes(Programa programa, int idAluno) {
        for (Treino treino : programa.getTreinos()) {
            for (Set set : treino.getSets()) {
                for (ExercicioSet exercicio : set.getExercicios()) {
                    if (!exercicio.isAerobico()) {
                        exercicio.getTipoSerie().setNome(null);
                        exercicio.getTipoSerie().setDescricao(null);
                        exercicio.getExercicio().getGrupoMuscular().setNome(null);
                    }
                }
            }
        }

         return new TreinoApi(idAluno,programa);
    }

    /**
     * Applies the same clearing as the Programa version to each template training of the personal
     * and returns the same Personal instance. The size check only skips the loop when the list is
     * empty, a case the loop bound already covers.
     */
    private Personal removerDadosIrrelevantes(Personal personal) {
        if (personal.getTreinosModelo().size() > 0) {
            for (int i = 0; i < personal.getTreinosModelo().size(); i++) {
                Treino treino = personal.getTreinosModelo().get(i);

                for (Set set : treino.getSets()) {
                    for (ExercicioSet exercicio : set.getExercicios()) {
                        if (!exercicio.isAerobico()) {
                            exercicio.getTipoSerie().setNome(null);
                            exercicio.getTipoSerie().setDescricao(null);
                            exercicio.getExercicio().getGrupoMuscular().setNome(null);
                        }
                    }
                }

                // Writes back the same object read at index i, so the list keeps the same
                // elements.
                personal.getTreinosModelo().set(i, treino);
            }
        }

        return personal;
    }

    /**
     * Serves as the result channel for every request here. quandoSucesso carries the parsed value,
     * and quandoFalha carries the message handed over by BaseCallback or by the recovery steps. In
     * the shown methods each request path ends in exactly one call to either.
     */
    public interface DadosRecebidosCallback<T> {
        void quandoFalha(String mensagem);

        void quandoSucesso(T t);
    }
}
