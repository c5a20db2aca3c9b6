/*
 * Realm record holding id, name and email strings, two update times compared by atualizadoNaApi,
 * linked lists of template Treino and AnamneseModelo objects, and a pair of invite counters.
 * Invites are tracked as two separate totals, acquired and used. Availability and the remaining
 * count are computed from their difference each time and are never stored.
 */
package com.daltelio.perfectpersonal.realm;

import com.daltelio.perfectpersonal.realm.anamnese.AnamneseModelo;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Personal extends RealmObject {

    private String id;
    private String nome;
    private String email;
    private String dt_update;
    private long dtUltimaAtualizacao;
    private RealmList<Treino> treinosModelo;
    private int numConvitesAdquiridos;
    private int numConvitesUtilizados;
    private RealmList<AnamneseModelo> anamnesesModelo;

    public Personal() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDt_update() {
        return dt_update;
    }

    public void setDt_update(String dt) {
        this.dt_update = dt;
    }

    public long getDtUltimaAtualizacao() {
        return dtUltimaAtualizacao;
    }

    public void setDtUltimaAtualizacao(long dtUltimaAtualizacao) {
        this.dtUltimaAtualizacao = dtUltimaAtualizacao;
    }

    /**
     * Same check as in Foto: true when dtUltimaAtualizacao is at or before the value
     * Utils.dateBase36toLong decodes from dt_update.
     */
    public boolean atualizadoNaApi(){
        long dtUpdateServer = Utils.dateBase36toLong(this.getDt_update());
        long dtUpdateLocal = this.getDtUltimaAtualizacao();
        return dtUpdateLocal <= dtUpdateServer;
    }

    public RealmList<Treino> getTreinosModelo() {
        return treinosModelo;
    }

    public void setTreinosModelo(RealmList<Treino> treinos) {
        this.treinosModelo = treinos;
    }

    public int getNumConvitesAdquiridos() {
        return numConvitesAdquiridos;
    }

    public void setNumConvitesAdquiridos(int numConvitesAdquiridos) {
        this.numConvitesAdquiridos = numConvitesAdquiridos;
    }

    /**
     * Adds to the acquired total with no bound or sign check, so a negative quantidade lowers it.
     */
    public void adicionarConvitesAdquiridos(int quantidade) {
        numConvitesAdquiridos += quantidade;
    }

    /**
     * Increments the used count even when haConvitesDisponiveis is false, so callers must check
     * availability first or the remaining count goes negative.
     */
    public void utilizarConvite() {
        numConvitesUtilizados++;
    }

    public int getNumConvitesUtilizados() {
        return numConvitesUtilizados;
    }

    public void setNumConvitesUtilizados(int numConvitesUtilizados) {
        this.numConvitesUtilizados = numConvitesUtilizados;
    }

    /**
     * Example: 5 acquired and 5 used gives 0, so false; 5 acquired and 3 used gives 2, so true.
     */
    public boolean haConvitesDisponiveis() {
        return (numConvitesAdquiridos - numConvitesUtilizados) > 0;
    }

    /**
     * Can be negative when more invites were used than acquired; for example, 2 acquired and 3
     * used returns -1.
     */
    public int getConvitesRestantes() {
        return numConvitesAdquiridos - numConvitesUtilizados;
    }

    public RealmList<AnamneseModelo> getAnamnesesModelo() {
        return anamnesesModelo;
    }

    public void setAnamnesesModelo(RealmList<AnamneseModelo> anamnesesModelo) {
        this.anamnesesModelo = anamnesesModelo;
    }



}
