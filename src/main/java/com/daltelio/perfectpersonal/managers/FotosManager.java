/*
 * Uploads photos to the server through PersonalRepository and, on each success, writes the
 * server's update timestamps back onto the local Foto. The list overload sends one photo at a
 * time: it uploads the head of both lists, and only after the success callback removes that pair
 * does it recurse for the next, so uploads run in sequence and the lists must stay aligned by
 * index. Nothing is sent when no Personal is stored. A failure only logs, which stops the list
 * overload at the failed item.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.repository.PersonalRepository;

import io.realm.Realm;

import java.util.List;

public class FotosManager {

    /**
     * Both lists are emptied from the front by the success callback, so the caller's lists shrink.
     * Both must be non-empty on entry, because index 0 is read before any size check.
     */
    public static void salvarFotoOnline(List<Foto> fotos, List<Integer> alunoIds, Context context){
        final Realm realm = Realm.getDefaultInstance();

        final Personal personal = PersonalManager.getPersonal();
        if(personal != null){
            Log.i("envioApi", "enviando foto: " + fotos.get(0).getPath());
            // A detached copy of the photo is sent, while the callback updates the original
            // managed object inside a transaction.
            new PersonalRepository().salvaFoto(personal.getId(), alunoIds.get(0), realm.copyFromRealm(fotos.get(0)), context, new PersonalRepository.DadosRecebidosCallback<Foto>() {
                @Override
                public void quandoSucesso(Foto fotoRecebida) {
                    realm.beginTransaction();
                    fotos.get(0).setDt_update(fotoRecebida.getDt_update());
                    fotos.get(0).setDtUltimaAtualizacao(fotoRecebida.getDtUltimaAtualizacao());
                    realm.commitTransaction();
                    // Example: with three photos, each success removes one photo and its student
                    // id and recurses, and the toast appears after the third success.
                    fotos.remove(0);
                    alunoIds.remove(0);
                    Log.i("envioApi", "foto salva no servidor: " + fotoRecebida.getPath());
                    if(fotos.size() > 0)
                        salvarFotoOnline(fotos, alunoIds, context);
                    else
                        Toast.makeText(context, context.getString(R.string.envio_finalizado), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void quandoFalha(String erro) {
                    // Nothing is removed and no recursion follows, so the remaining photos stay in
                    // the lists unsent.
                    Log.i("envioApi", erro);
                }
            });
        }
    }


    /**
     * Single-photo variant. It does no chaining and shows no toast, and only the log records
     * success or failure.
     */
    public static void salvarFotoOnline(final Foto foto, int alunoId, Context context){
        final Realm realm = Realm.getDefaultInstance();

        final Personal personal = PersonalManager.getPersonal();
        if(personal != null){
            Log.i("envioApi", "enviando foto: " + foto.getPath());
            new PersonalRepository().salvaFoto(personal.getId(), alunoId, realm.copyFromRealm(foto), context, new PersonalRepository.DadosRecebidosCallback<Foto>() {
                @Override
                public void quandoSucesso(Foto fotoRecebida) {
                    // Only the two timestamp fields are copied back; any other data in the
                    // server's reply is ignored.
                    realm.beginTransaction();
                    foto.setDt_update(fotoRecebida.getDt_update());
                    foto.setDtUltimaAtualizacao(fotoRecebida.getDtUltimaAtualizacao());
                    realm.commitTransaction();
                    Log.i("envioApi", "foto salva no servidor: " + fotoRecebida.getPath());
                }

                @Override
                public void quandoFalha(String erro) {
                    Log.i("envioApi", erro);
                }
            });
        }
    }
}
