/*
 * Batch body for enviaLote: a personal id plus lists of students, workouts and photos, each list
 * filled through its setter before sending. Gson omits by default any list left null, so an unset
 * list does not appear in the JSON at all.
 */
package com.daltelio.perfectpersonal.retrofit.classes;

import java.util.List;

public class Lote {

    private String personal;
    private List<AlunoApi> alunos;
    private List<TreinoApi> treinos;
    private List<FotoApi> fotos;

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public List<AlunoApi> getAlunos() {
        return alunos;
    }

    public void setAlunos(List<AlunoApi> alunos) {
        this.alunos = alunos;
    }

    public List<TreinoApi> getTreinos() {
        return treinos;
    }

    public void setTreinos(List<TreinoApi> treinos) {
        this.treinos = treinos;
    }

    public List<FotoApi> getFotos() {
        return fotos;
    }

    public void setFotos(List<FotoApi> fotos) {
        this.fotos = fotos;
    }
}
