/*
 * Realm model for a training program, with an id, description, validity in days, creation date, a
 * list of Treino and two update markers. atualizadoNaApi compares the local long timestamp with
 * the dt_update string after converting it through Utils.dateBase36toLong.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class Programa extends RealmObject {

	private int id;
	private String descricao;
	private int tempoValidadeDias;
	private RealmList<Treino> treinos;
	private Date dataCriacao;
	/**
	 * Update marker kept as a string and converted only inside atualizadoNaApi.
	 */
	private String dt_update;

	/**
	 * Local update time as a long, compared with the converted dt_update value.
	 */
	private long dtUltimaAtualizacao;

	public Programa() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getTempoValidadeDias() {
		return tempoValidadeDias;
	}

	public void setTempoValidadeDias(int tempoValidadeDias) {
		this.tempoValidadeDias = tempoValidadeDias;
	}

	public RealmList<Treino> getTreinos() {
		return treinos;
	}

	public void setTreinos(RealmList<Treino> treinos) {
		this.treinos = treinos;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public String getDt_update() {
		return dt_update;
	}

	public void setDt_update(String dt_update) {
		this.dt_update = dt_update;
	}

	public long getDtUltimaAtualizacao() {
		return dtUltimaAtualizacao;
	}

	public void setDtUltimaAtualizacao(long dtUltimaAtualizacao) {
		this.dtUltimaAtualizacao = dtUltimaAtualizacao;
	}

	/**
	 * Returns false only when the local time is strictly greater. For example, local 100 against
	 * converted 100 gives true, while 101 against 100 gives false.
	 */
	public boolean atualizadoNaApi(){
		long dtUpdateApi = Utils.dateBase36toLong(dt_update);
		if (this.getDtUltimaAtualizacao() > dtUpdateApi)
			return false;
		else
			return true;
	}
}
