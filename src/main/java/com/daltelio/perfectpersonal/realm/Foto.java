/*
 * Stores a photo path and orientation in Realm, along with two update times, one as a string and
 * one as a long, which atualizadoNaApi compares.
 */
package com.daltelio.perfectpersonal.realm;

import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmObject;

public class Foto extends RealmObject {

    private String path;
    private String orientacao;
    private String dt_update;
    private long dtUltimaAtualizacao;

    public Foto() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrientacao() {
        return orientacao;
    }

    public void setOrientacao(String orientacao) {
        this.orientacao = orientacao;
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
     * Decodes dt_update with Utils.dateBase36toLong and returns true when the local long is not
     * later than that value, so equal values count as current. For example, local 100 against
     * decoded 100 gives true, and local 101 gives false.
     */
    public boolean atualizadoNaApi(){
        long dtUpdateServer = Utils.dateBase36toLong(this.getDt_update());
        long dtUpdateLocal = this.getDtUltimaAtualizacao();
        return dtUpdateLocal <= dtUpdateServer;
    }
}
