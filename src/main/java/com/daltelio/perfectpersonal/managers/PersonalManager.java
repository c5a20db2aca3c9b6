/*
 * Keeps one Personal record in the default Realm. It saves the record, reads the first stored one,
 * adds purchased invites, spends one, deletes them all, and sends a detached copy to the API.
 * Every method except salvaPersonal and apagarDadosPersonal reads the record through getPersonal,
 * so one must be stored first. Writes run inside Realm transactions.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.repository.PersonalRepository;

import io.realm.Realm;

import java.util.Date;

public class PersonalManager {

    public static Personal getPersonal() {
        Realm realm = Realm.getDefaultInstance();
        // Returns the first stored Personal, or null when none exists.
        return realm.where(Personal.class).findFirst();
    }

    public static Personal salvaPersonal(Personal personal) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealm stores a managed copy while the argument stays unmanaged, so the managed
        // record is read back through getPersonal to be returned.
        realm.copyToRealm(personal);
        realm.commitTransaction();
        realm.close();
        return getPersonal();

    }

    /**
     * Each pack sold ("1_token" ... "50_token") adds its number of invites. Any other code adds
     * nothing but still stamps the update time, and the method always returns true.
     */
    public static boolean adicionaConvitesAdquiridos(String compra) {
        final String compraObjeto = compra;

        // The managed record is read before the transaction and changed inside it; for example,
        // "10_token" adds 10 invites and sets the update time to the current time in milliseconds.
        Personal personal = getPersonal();

        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                switch (compraObjeto) {
                    case "1_token":
                        personal.adicionarConvitesAdquiridos(1);
                        break;

                    case "5_token":
                        personal.adicionarConvitesAdquiridos(5);
                        break;

                    case "10_token":
                        personal.adicionarConvitesAdquiridos(10);
                        break;

                    case "20_token":
                        personal.adicionarConvitesAdquiridos(20);
                        break;

                    case "50_token":
                        personal.adicionarConvitesAdquiridos(50);
                        break;
                }

                personal.setDtUltimaAtualizacao(new Date().getTime());

            }
        });
        return true;
    }

    public static void utilizarConvite() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Spends one invite on the stored record; the change is written only because it
                // runs inside this transaction.
                getPersonal().utilizarConvite();
            }
        });
    }

    public static void apagarDadosPersonal() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes every Personal row, not just the first.
        realm.where(Personal.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public static void atualizaPersonalNaApi(Context context) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm yields an unmanaged copy, so the request carries a snapshot that later
        // local changes do not alter.
        Personal personal_copia = realm.copyFromRealm(getPersonal());
        new PersonalRepository().atualizaPersonal(personal_copia, new PersonalRepository.DadosRecebidosCallback<Personal>() {

            @Override
            public void quandoSucesso(final Personal dadoRecebido) {
                // On success only the two timestamps returned by the API are written back onto the
                // stored record; every other field keeps its local value.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Personal personal = getPersonal();
                        personal.setDt_update(dadoRecebido.getDt_update());
                        personal.setDtUltimaAtualizacao(dadoRecebido.getDtUltimaAtualizacao());
                        Log.i("compras", "registro da compra efetuado na API");
                    }
                });
            }

            @Override
            public void quandoFalha(String erroApi) {
                Log.i("compras", "registro da compra NAO foi efetuado na API");
                // On failure the local record is left unchanged and the user sees a short error
                // toast.
                Toast.makeText(context, context.getString(R.string.erro_salvar_dados), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
