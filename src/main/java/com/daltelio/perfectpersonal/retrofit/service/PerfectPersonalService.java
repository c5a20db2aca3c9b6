/*
 * Declares the REST endpoints that Retrofit turns into calls. Every method returns a
 * Call<RespostaApi>, which does nothing until it is executed or enqueued, and every path is
 * relative to the base URL set in PerfectPersonalRetrofit. Most routes start with the personal's
 * id as a string, followed by a student id as an int. Saves of students, workouts and photos use
 * PUT to a path that carries the item's id, and Gson serializes each @Body object.
 */
package com.daltelio.perfectpersonal.retrofit.service;

import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.retrofit.classes.AlunoApi;
import com.daltelio.perfectpersonal.retrofit.classes.FotoApi;
import com.daltelio.perfectpersonal.retrofit.classes.Lote;
import com.daltelio.perfectpersonal.retrofit.classes.TreinoApi;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PerfectPersonalService {

    //envio do personal criado a primeira vez- POST padrão
    @POST("personal")
    Call<RespostaApi> salvaPersonal(@Body Personal p);


    //atualiza dados do Personal - PUT
    @PUT("personal/{idPersonal}")
    Call<RespostaApi> atualizaPersonal(@Body Personal p, @Path("idPersonal") String idPersonal);

    //recupera dados do Personal
    @GET("personal/{idPersonal}")
    Call<RespostaApi> recuperaPersonal(@Path("idPersonal") String idPersonal);

    //Inclusão do Lote
    @PUT("lotes/{idPersonal}")
    Call<RespostaApi> enviaLote(@Path("idPersonal") String idPersonal, @Body Lote lote);

    /**
     * Same path as enviaLote but with GET; the batch comes back as raw JSON inside
     * RespostaApi.dados.
     */
    @GET("lotes/{idPersonal}") //recupera do servidor a lista com todos os itens do idPersonal
    Call<RespostaApi> recuperaLote(@Path("idPersonal") String idPersonal);

    /**
     * The literal segment lista takes the place of a student id here.
     */
    @GET("alunos/{idPersonal}/lista")
    Call<RespostaApi> recuperaListaAlunos(@Path("idPersonal") String idPersonal);

    /**
     * Overloaded name: this version takes the personal id and an int student id, while the other
     * takes one invite string.
     */
    @GET("alunos/{idPersonal}/{idAluno}")
    Call<RespostaApi> recuperaAluno(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    /**
     * The student id travels both in the path, as an int, and inside the AlunoApi body, as its
     * string id.
     */
    @PUT("alunos/{idPersonal}/{idAluno}")
    Call<RespostaApi> salvaAluno(@Body AlunoApi aluno, @Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    //Recupera apenas o aluno que possui este token- convite
    @GET("token/{convite}/")
    Call<RespostaApi> recuperaAluno(@Path("convite") String convite);

    /**
     * Two-segment token route for one personal and one student, next to the one-segment
     * token/{convite}/ lookup.
     */
    @GET("token/{idPersonal}/{idAluno}")
    Call<RespostaApi> geraTokenAluno(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    //todos os treinos do aluno específico
    @GET("treinos/{idPersonal}/{idAluno}/lista")
    Call<RespostaApi> recuperaListaTreinos(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    /**
     * idTreinoAluno is an int in the path, while TreinoApi carries the program id as a string.
     */
    @PUT("treinos/{idPersonal}/{idAluno}/{idTreinoAluno}")
    Call<RespostaApi> salvaTreino(@Body TreinoApi treinoApi, @Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno, @Path("idTreinoAluno") int idTreinoAluno);

    //unico treino
    @GET("treinos/{idPersonal}/{idAluno}/{idTreino}")
    Call<RespostaApi> recuperaTreino(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno ,@Path("idTreino") int idTreino);

    /**
     * Photo ids are strings in the path, unlike student and workout ids, and correspond to the
     * String id in FotoApi.
     */
    @PUT("fotos/{idPersonal}/{idAluno}/{idFoto}")
    Call<RespostaApi> salvaFoto(@Body FotoApi foto, @Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno, @Path("idFoto") String idFoto);

    //todas as fotos do aluno
    @GET("fotos/{idPersonal}/{idAluno}/lista")
    Call<RespostaApi> recuperaListaFotos(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    //unica foto
    @GET("fotos/{idPersonal}/{idAluno}/{idFoto}")
    Call<RespostaApi> recuperaFoto(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno, @Path("idFoto") String idFoto);

    /**
     * Uses the same path as recuperaAluno and salvaAluno, with only the HTTP method differing.
     */
    @DELETE("alunos/{idPersonal}/{idAluno}")
    Call<RespostaApi> apagaAluno(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno);

    /**
     * Uses the same path as recuperaFoto and salvaFoto, with DELETE instead.
     */
    @DELETE("fotos/{idPersonal}/{idAluno}/{idFoto}")
    Call<RespostaApi> apagaFoto(@Path("idPersonal") String idPersonal, @Path("idAluno") int idAluno,@Path("idFoto") String idFoto);

    //status do servidor
    @GET("env")
    Call<RespostaApi> getStatusServidor();
}
