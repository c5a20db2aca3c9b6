package com.daltelio.perfectpersonal.retrofit.api_response;

/*
Classe responsável por centralizar os valores possíveis da propriedade "status" da resposta
da API da Perfect-Personal. Utiliza-se destes valores para controlar a resposta.
 */

public class Status {
    /**
     * These are matched with equals against RespostaApi.status, so they must match the server text
     * exactly, including case.
     */
    public static final String SUCESSO = "SUCESSO";
    public static final String FALHA = "FALHA";
    public static final String INDISPONIVEL = "INDISPONIVEL";
}
