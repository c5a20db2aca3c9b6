/*
 * Adapts Retrofit's Callback to the two-method RespostaCallback, so each call ends in
 * quandoSucesso with the parsed RespostaApi or in quandoFalha with a message string. A 2xx reply
 * with status SUCESSO counts as success. FALHA or INDISPONIVEL passes the server's msg on to
 * quandoFalha. Non-2xx replies pass the raw error body text, and transport failures pass the
 * exception message with a prefix.
 */
package com.daltelio.perfectpersonal.retrofit.callback;

import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.retrofit.api_response.Status;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class BaseCallback<T> implements Callback<T> {

    private final RespostaCallback<T> callback;


    public BaseCallback(RespostaCallback<T> callback) {
        this.callback = callback;
    }

    @EverythingIsNonNull
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful()){
            T resposta = response.body();
            // T must be RespostaApi or a subclass, because the body is cast to it here.
            RespostaApi respostaApi = (RespostaApi) resposta;
            if(resposta != null && respostaApi.status.equals(Status.SUCESSO)){
                callback.quandoSucesso(respostaApi);
            }else if(resposta != null){
                // A null body, or a status other than the three Status values, reaches neither
                // callback method.
                if(respostaApi.status.equals(Status.INDISPONIVEL) ||
                        respostaApi.status.equals(Status.FALHA)){
                    callback.quandoFalha(respostaApi.msg);
                }
            }
        }else{
            // For non-2xx codes Retrofit leaves body() null and exposes the error body instead. If
            // reading that body fails, a fixed message goes to quandoFalha.
            ResponseBody errorBody = response.errorBody();
            try {
                callback.quandoFalha(errorBody.string());
            } catch (IOException e) {
                callback.quandoFalha("Resposta mal suscedida.");
            }
        }
    }
    @EverythingIsNonNull
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.quandoFalha("Falha na comunicação: " + t.getMessage());
    }

    public interface RespostaCallback<T>{
        void quandoSucesso(RespostaApi resposta);
        void quandoFalha(String mensagem);
    }
}
