/*
 * Stores one perimeter assessment in Realm as an id, a Date and a single valores String, with
 * public getters and setters forwarding to realmGet$/realmSet$ accessors that read or write the
 * fields directly.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;
import io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class AvaliacaoPerimetro extends RealmObject
		implements com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxyInterface
{
	private int id;
	private Date data;
	/**
	 * All measurements live in this one String; its layout is decided by the code that writes and
	 * parses it, not by this class.
	 */
	private String valores;

	/**
	 * Proxy instances get their object context injected here; plain instances skip the call.
	 */
	public AvaliacaoPerimetro() {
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

	public String getValores() {
        return realmGet$valores();
    }
	
	public void setValores(String valores) {
        realmSet$valores(valores);
    }
	
	public Date realmGet$data() {
        return this.data;
    }
	 
	public int realmGet$id() {
        return this.id;
    }
	 
	public String realmGet$valores() {
        return this.valores;
    }
	 
	public void realmSet$data(Date data) {
        this.data = data;
    }
	 
	public void realmSet$id(int id) {
        this.id = id;
    }
	 
	 public void realmSet$valores(String valores) {
        this.valores = valores;
    }
	
}
