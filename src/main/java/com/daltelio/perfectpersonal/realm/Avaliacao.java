/*
 * Stores one physical evaluation in Realm: its date, current weight and height, free-text
 * observations, one linked BioImpedancia and one ComposicaoCorporal object, and a list of Foto
 * entries. Each public getter or setter forwards to a realmGet$/realmSet$ accessor that reads or
 * writes the field directly. Unlike Aluno's, this id carries no @PrimaryKey, so nothing in this
 * class keeps ids unique.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Avaliacao extends RealmObject
		implements com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxyInterface
{
	private int id;
	private Date data;
	private double pesoAtualKg;
	private double alturaAtualCm;
	/**
	 * The field is spelled with a capital O, and the realmGet$Observacoes/realmSet$Observacoes
	 * pair keeps that spelling while the public pair uses getObservacoes/setObservacoes.
	 */
	private String Observacoes;
	/**
	 * Single links that stay null until a setter assigns them, so callers must check before
	 * dereferencing.
	 */
	private BioImpedancia bioImpedancia;
	private ComposicaoCorporal composicaoCorporal;
	private RealmList<Foto> fotos;
	
	/**
	 * Proxy instances get their object context injected here before any accessor runs; plain
	 * instances skip the call.
	 */
	public Avaliacao() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public int getId() {
        return realmGet$id();
    }

	public void setId(int id) {
        realmSet$id(id);
    }

	public Date getData() {
        return realmGet$data();
    }

	public void setData(Date data) {
        realmSet$data(data);
    }

	public double getPesoAtualKg() {
        return realmGet$pesoAtualKg();
    }

	public void setPesoAtualKg(double pesoAtualKg) {
        realmSet$pesoAtualKg(pesoAtualKg);
    }

	public double getAlturaAtualCm() {
        return realmGet$alturaAtualCm();
    }

	public void setAlturaAtualCm(double alturaAtualCm) {
        realmSet$alturaAtualCm(alturaAtualCm);
    }

	public String getObservacoes() {
        return realmGet$Observacoes();
    }

	public void setObservacoes(String observacoes) {
        realmSet$Observacoes(observacoes);
    }

	public BioImpedancia getBioImpedancia() {
        return realmGet$bioImpedancia();
    }

	public void setBioImpedancia(BioImpedancia bioImpedancia) {
        realmSet$bioImpedancia(bioImpedancia);
    }
	
	public ComposicaoCorporal getComposicaoCorporal() {
        return realmGet$composicaoCorporal();
    }

	public void setComposicaoCorporal(ComposicaoCorporal composicaoCorporal) {
        realmSet$composicaoCorporal(composicaoCorporal);
    }

	public RealmList<Foto> getFotos() {
        return realmGet$fotos();
    }

	public void setFotos(RealmList<Foto> fotos) {
        realmSet$fotos(fotos);
    }

	public String realmGet$Observacoes() {
        return this.Observacoes;
    }
	 
	public double realmGet$alturaAtualCm() {
        return this.alturaAtualCm;
    }
	 
	public BioImpedancia realmGet$bioImpedancia() {
        return this.bioImpedancia;
    }
	 
	public ComposicaoCorporal realmGet$composicaoCorporal() {
        return this.composicaoCorporal;
    }
	 
	public Date realmGet$data() {
        return this.data;
    }
	 
	/**
	 * Returned as a raw RealmList; getFotos converts it to RealmList<Foto> without any runtime
	 * check.
	 */
	public RealmList realmGet$fotos() {
        return this.fotos;
    }
	 
	public int realmGet$id() {
        return this.id;
    }
	 
	public double realmGet$pesoAtualKg() {
        return this.pesoAtualKg;
    }

	public void realmSet$Observacoes(String observacoes) {
        this.Observacoes = observacoes;
    }
	 
	public void realmSet$alturaAtualCm(double alturaAtualCm) {
        this.alturaAtualCm = alturaAtualCm;
    }
	 
	public void realmSet$bioImpedancia(BioImpedancia bioImpedancia) {
        this.bioImpedancia = bioImpedancia;
    }
	 
	public void realmSet$composicaoCorporal(ComposicaoCorporal composicaoCorporal) {
        this.composicaoCorporal = composicaoCorporal;
    }
	 
	public void realmSet$data(Date data) {
        this.data = data;
    }
	 
	/**
	 * Replaces the whole list reference rather than merging new Foto entries into the existing
	 * list.
	 */
	public void realmSet$fotos(RealmList fotos) {
        this.fotos = fotos;
    }
	 
	public void realmSet$id(int id) {
        this.id = id;
    }
	 
	public void realmSet$pesoAtualKg(double pesoAtualKg) {
        this.pesoAtualKg = pesoAtualKg;
    }
	
}
