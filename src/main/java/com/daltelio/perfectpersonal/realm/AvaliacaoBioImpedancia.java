/*
 * Records one bioimpedance reading in Realm: weight, fat, lean, muscle and bone figures each kept
 * as both a percentage and a kilogram mass, a visceral fat percentage, hydration as a percentage
 * and in litres, and an int taxaMetabolicaBasal. Values are stored exactly as given and no field
 * is derived from another, so consistency between a percentage, its mass and pesoKg is left to the
 * caller. Public getters and setters forward to realmGet$/realmSet$ accessors that touch the
 * fields directly.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;
import io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class AvaliacaoBioImpedancia extends RealmObject
		implements com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxyInterface
{
	private int id;
	private Date data;
	private double pesoKg;
	/**
	 * percentualGordura and massaGordaKg are independent: with pesoKg 80 and percentualGordura 20,
	 * a fat mass of 16 kg follows, but massaGordaKg keeps whatever its setter received.
	 */
	private double percentualGordura;
	private double massaGordaKg;
	private double percentualGorduraVisceral;
	/**
	 * The lean, muscle and bone pairs follow the same pattern, a percentual field and a Kg field
	 * that are set separately and never recomputed here.
	 */
	private double percentualMassaMagra;
	private double massaMagraKg;
	private double percentualMassaMuscular;
	private double massaMuscularKg;
	private double percentualMassaOssea;
	private double massaOsseaKg;
	/**
	 * Hydration is kept both as a percentage and in litres, again with no link enforced between
	 * the two.
	 */
	private double percentualHidratacaoCorporal;
	private double hidratacaoCorporalLitros;
	/**
	 * The only int measure; a caller holding a double must cast it, and Java's (int) cast
	 * truncates toward zero, so 1650.9 is stored as 1650.
	 */
	private int taxaMetabolicaBasal;
	
	/**
	 * Proxy instances get their object context injected here before any accessor runs; plain
	 * instances skip the call.
	 */
	public AvaliacaoBioImpedancia() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The setters accept any double, including negatives, NaN or percentages above 100; nothing in
	 * this class bounds them.
	 */
	public double getPesoKg() {
        return realmGet$pesoKg();
    }

	public void setPesoKg(double pesoKg) {
        realmSet$pesoKg(pesoKg);
    }

	public double getPercentualGordura() {
        return realmGet$percentualGordura();
    }

	public void setPercentualGordura(double percentualGordura) {
        realmSet$percentualGordura(percentualGordura);
    }

	public double getMassaGordaKg() {
        return realmGet$massaGordaKg();
    }

	public void setMassaGordaKg(double massaGordaKg) {
        realmSet$massaGordaKg(massaGordaKg);
    }

	public double getPercentualGorduraVisceral() {
        return realmGet$percentualGorduraVisceral();
    }

	public void setPercentualGorduraVisceral(double percentualGorduraVisceral) {
        realmSet$percentualGorduraVisceral(percentualGorduraVisceral);
    }

	public double getPercentualMassaMagra() {
        return realmGet$percentualMassaMagra();
    }

	public void setPercentualMassaMagra(double percentualMassaMagra) {
        realmSet$percentualMassaMagra(percentualMassaMagra);
    }

	public double getMassaMagraKg() {
        return realmGet$massaMagraKg();
    }

	public void setMassaMagraKg(double massaMagraKg) {
        realmSet$massaMagraKg(massaMagraKg);
    }

	public double getPercentualMassaMuscular() {
        return realmGet$percentualMassaMuscular();
    }

	public void setPercentualMassaMuscular(double percentualMassaMuscular) {
        realmSet$percentualMassaMuscular(percentualMassaMuscular);
    }

	public double getMassaMuscularKg() {
        return realmGet$massaMuscularKg();
    }

	public void setMassaMuscularKg(double massaMuscularKg) {
        realmSet$massaMuscularKg(massaMuscularKg);
    }

	public double getPercentualMassaOssea() {
        return realmGet$percentualMassaOssea();
    }

	public void setPercentualMassaOssea(double percentualMassaOssea) {
        realmSet$percentualMassaOssea(percentualMassaOssea);
    }

	public double getMassaOsseaKg() {
        return realmGet$massaOsseaKg();
    }

	public void setMassaOsseaKg(double massaOsseaKg) {
        realmSet$massaOsseaKg(massaOsseaKg);
    }

	public double getPercentualHidratacaoCorporal() {
        return realmGet$percentualHidratacaoCorporal();
    }

	public void setPercentualHidratacaoCorporal(double percentualHidratacaoCorporal) {
        realmSet$percentualHidratacaoCorporal(percentualHidratacaoCorporal);
    }

	public double getHidratacaoCorporalLitros() {
        return realmGet$hidratacaoCorporalLitros();
    }

	public void setHidratacaoCorporalLitros(double hidratacaoCorporalLitros) {
        realmSet$hidratacaoCorporalLitros(hidratacaoCorporalLitros);
    }

	public int getTaxaMetabolicaBasal() {
        return realmGet$taxaMetabolicaBasal();
    }

	public void setTaxaMetabolicaBasal(int taxaMetabolicaBasal) {
        realmSet$taxaMetabolicaBasal(taxaMetabolicaBasal);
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
	
	/**
	 * Direct field reads; overriding any of these changes what the matching public getter returns.
	 */
	public Date realmGet$data() {
        return this.data;
    }
	 
	public double realmGet$hidratacaoCorporalLitros() {
        return this.hidratacaoCorporalLitros;
    }
	 
	public int realmGet$id() {
        return this.id;
    }
	 
	public double realmGet$massaGordaKg() {
        return this.massaGordaKg;
    }
	 
	public double realmGet$massaMagraKg() {
        return this.massaMagraKg;
    }
	 
	public double realmGet$massaMuscularKg() {
        return this.massaMuscularKg;
    }
	 
	public double realmGet$massaOsseaKg() {
        return this.massaOsseaKg;
    }
	 
	public double realmGet$percentualGordura() {
        return this.percentualGordura;
    }
	 
	public double realmGet$percentualGorduraVisceral() {
        return this.percentualGorduraVisceral;
    }
	 
	public double realmGet$percentualHidratacaoCorporal() {
        return this.percentualHidratacaoCorporal;
    }
	 
	public double realmGet$percentualMassaMagra() {
        return this.percentualMassaMagra;
    }
	 
	public double realmGet$percentualMassaMuscular() {
        return this.percentualMassaMuscular;
    }
	 
	public double realmGet$percentualMassaOssea() {
        return this.percentualMassaOssea;
    }
	 
	public double realmGet$pesoKg() {
        return this.pesoKg;
    }
	 
	public int realmGet$taxaMetabolicaBasal() {
        return this.taxaMetabolicaBasal;
    }

	/**
	 * Direct field writes with no validation; every public setter ends here.
	 */
	public void realmSet$data(Date data) {
        this.data = data;
    }
	 
	public void realmSet$hidratacaoCorporalLitros(double hidratacaoCorporalLitros) {
        this.hidratacaoCorporalLitros = hidratacaoCorporalLitros;
    }
	 
	public void realmSet$id(int id) {
        this.id = id;
    }
	 
	public void realmSet$massaGordaKg(double massaGordaKg) {
        this.massaGordaKg = massaGordaKg;
    }
	 
	public void realmSet$massaMagraKg(double massaMagraKg) {
        this.massaMagraKg = massaMagraKg;
    }
	 
	public void realmSet$massaMuscularKg(double massaMuscularKg) {
        this.massaMuscularKg = massaMuscularKg;
    }
	 
	public void realmSet$massaOsseaKg(double massaOsseaKg) {
        this.massaOsseaKg = massaOsseaKg;
    }
	 
	public void realmSet$percentualGordura(double percentualGordura) {
        this.percentualGordura = percentualGordura;
    }
	 
	public void realmSet$percentualGorduraVisceral(double percentualGorduraVisceral) {
        this.percentualGorduraVisceral = percentualGorduraVisceral;
    }
	 
	public void realmSet$percentualHidratacaoCorporal(double percentualHidratacaoCorporal) {
        this.percentualHidratacaoCorporal = percentualHidratacaoCorporal;
    }
	 
	public void realmSet$percentualMassaMagra(double percentualMassaMagra) {
        this.percentualMassaMagra = percentualMassaMagra;
    }
	 
	public void realmSet$percentualMassaMuscular(double percentualMassaMuscular) {
        this.percentualMassaMuscular = percentualMassaMuscular;
    }
	 
	public void realmSet$percentualMassaOssea(double percentualMassaOssea) {
        this.percentualMassaOssea = percentualMassaOssea;
    }
	 
	public void realmSet$pesoKg(double pesoKg) {
        this.pesoKg = pesoKg;
    }
	 
	public void realmSet$taxaMetabolicaBasal(int taxaMetabolicaBasal) {
        this.taxaMetabolicaBasal = taxaMetabolicaBasal;
    }
	
}
