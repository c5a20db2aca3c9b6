/*
 * Photo payload that Gson sends in salvaFoto. The student id is stored as a decimal string, while
 * the photo id, its data, its type and dt_update are kept exactly as the caller passes them.
 */
package com.daltelio.perfectpersonal.retrofit.classes;

public class FotoApi {

    private String aluno;
    private String id;
    private String dados;
    private String dt_update;
    private String tipoFoto;

    public FotoApi(int idAluno, String id, String dados, String tipoFoto, String dt_update){
        // The int is converted to a string, so student 42 is sent as "42".
        this.aluno = Integer.toString(idAluno);
        this.id = id;
        this.dados = dados;
        this.tipoFoto = tipoFoto;
        this.dt_update = dt_update;
    }

    public String getAluno() {
        return aluno;
    }

    public String getId() {
        return id;
    }

    public String getDados() {
        return dados;
    }

    public String getDt_update() {
        return dt_update;
    }

    public String getTipoFoto() {
        return tipoFoto;
    }
}
