/*
 * Downloads the trainer's data batch from the server, applies it and then opens the main screen.
 * onStart takes the trainer id from PersonalManager, or leaves for registration when no trainer is
 * stored, and creates the repository. A button tap then runs baixarLote. Its callback either
 * passes the response to tratarLote or re-enables the button for another try. The outcome is
 * recorded through Preferencias.saveErroReceberLote: true on failure and false after a successful
 * batch.
 */
package com.daltelio.perfectpersonal.controllers.cadastro_personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.LoteManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.retrofit.RespostaApi;
import com.daltelio.perfectpersonal.utils.Preferencias;

public class BaixarLotePersonalActivity extends AppCompatActivity {
    String personalId = "00000000-0000-0000-0000-000000000000";
    /**
     * Created in onStart only when a trainer exists; baixarLote uses it without a check, so the
     * download depends on that branch having run.
     */
    PersonalRepository repository;
    ProgressBar progressBar;
    Toolbar toolbarBaixarLote;
    ImageView infoRecebendoDados, infoAtualizandoInformacoes;
    LinearLayout layoutInformacoesRecebimentoLote;
    Button btnBaixarLote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baixar_lote_personal);
        progressBar = findViewById(R.id.progressBar);
        toolbarBaixarLote = findViewById(R.id.toolbarBaixarLote);
        layoutInformacoesRecebimentoLote = findViewById(R.id.layoutInformacoesRecebimentoLote);

        infoRecebendoDados = findViewById(R.id.infoRecebendoDados);
        infoAtualizandoInformacoes = findViewById(R.id.infoAtualizandoInformacoes);

        btnBaixarLote = findViewById(R.id.btnBaixarLote);
        btnBaixarLote.setOnClickListener(view -> baixarLote());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is written on every start, before the trainer check, so it is set even when the
        // screen leaves at once for registration.
        Preferencias.saveLoteEnviado(this, true);

        if(PersonalManager.getPersonal() != null){
            personalId = PersonalManager.getPersonal().getId();
            repository = new PersonalRepository();
        } else {
            // goToCadastroPersonalActivity calls finish, but the lines below still run on the
            // views bound in onCreate.
            goToCadastroPersonalActivity();
        }
        // The status panel stays hidden until baixarLote makes it visible at the start of a
        // download.
        layoutInformacoesRecebimentoLote.setVisibility(View.INVISIBLE);
        esconderLoading();
    }

    private void baixarLote(){
        mostrarLoading();
        // The button is disabled while the request is in flight, so a second tap cannot start
        // another download. Only the failure path re-enables it, because success leaves the
        // screen.
        btnBaixarLote.setEnabled(false);
        layoutInformacoesRecebimentoLote.setVisibility(View.VISIBLE);

        repository.baixarLote(personalId, new PersonalRepository.DadosRecebidosCallback<RespostaApi>() {
            @Override
            public void quandoSucesso(RespostaApi respostaApi) {
                tratarLote(respostaApi);
            }

            @Override
            public void quandoFalha(String erro) {
                esconderLoading();
                btnBaixarLote.setEnabled(true);
                // The button text changes so the next tap reads as a retry of the same download.
                btnBaixarLote.setText(getString(R.string.tentar_novamente));
                Preferencias.saveErroReceberLote(getApplicationContext(), true);
                Toast.makeText(BaixarLotePersonalActivity.this, getString(R.string.falha_na_comunicacao), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void tratarLote(RespostaApi response){
        // The first icon changes before the batch is applied and the second after, so they mark
        // receipt and processing in that order. Only the LoteManager constructor is called and the
        // instance is dropped, so applying the batch happens inside that constructor.
        infoRecebendoDados.setImageDrawable(getDrawable(R.drawable.ic_cloud_done_blue_24dp));
        new LoteManager(response, this);
        infoAtualizandoInformacoes.setImageDrawable(getDrawable(R.drawable.ic_cloud_done_blue_24dp));
        // The error state is cleared only after LoteManager returns, just before leaving for the
        // main screen.
        Preferencias.saveErroReceberLote(getApplicationContext(), false);
        goToMainActivity();
    }

    private void goToMainActivity(){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing means Back from the main screen does not return to the download step.
        finish();
    }
    private void goToCadastroPersonalActivity(){
        Intent i = new Intent(this, CadastroPersonalActivity.class);
        startActivity(i);
        finish();
    }

    private void esconderLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void mostrarLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
