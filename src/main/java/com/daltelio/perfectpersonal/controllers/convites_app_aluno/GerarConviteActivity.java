/*
 * Lets the user buy packs of student-app invitation tokens through Google Play Billing. onCreate
 * requires a "studentId" extra, and only then is the billing client connected. A successful
 * connection queries five fixed in-app SKUs, shows them sorted by price and launches the purchase
 * flow for the tapped item. Purchases reported to onPurchasesUpdated are consumed with Google
 * Play. After a successful consume, the SKU is credited as invites through PersonalManager, the
 * personal is updated on the API and the screen closes. Connection loss or a failed product query
 * shows an error toast and closes the screen.
 */
package com.daltelio.perfectpersonal.controllers.convites_app_aluno;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.daltelio.perfectpersonal.Adapters.ComprasAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GerarConviteActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    ListView listViewOpcoesCompras;
    Toolbar toolbar;
    ComprasAdapter adapter;
    Realm realm;
    Aluno aluno;

    /**
     * Created in verificaInAppStatus with this activity as its purchase listener; every later
     * billing call relies on that connection.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerar_convite);
        toolbar = findViewById(R.id.toolbarGerarConvite);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listViewOpcoesCompras = findViewById(R.id.listViewOpcoesCompras);

        // Without a "studentId" extra the screen closes right away and no billing connection is
        // opened.
        if (getIntent().hasExtra("studentId")) {
            aluno = StudentsManager.getStudent(getIntent().getExtras().getInt("studentId"));
            realm = Realm.getDefaultInstance();
            verificaInAppStatus();
        } else {
            finish();
        }

    }

    private void verificaInAppStatus() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        //Iniciando o billingClient
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResponseCode) {
                // Only OK continues to the product query; any other setup code leaves the list
                // empty with no message.
                if (billingResponseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    /**
                     * O billingClient esta pronto, voce pode consultar o estoque da loja
                     */
                    Log.i("inapp", "resposta ok para conexao");
                    recuperarListaDeCompras();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(GerarConviteActivity.this, getResources().getString(R.string.inapp_connection_error), Toast.LENGTH_SHORT).show();
                finish();
                /**
                 * Conexão perdida com a loja do AppllingBilling.
                 */
            }
        });
    }

    private void recuperarListaDeCompras() {
        List<String> productsIds = new ArrayList<>();
        // These SKU ids must match in-app products set up in the Play Console; an id with no
        // product there is simply not returned.
        productsIds.add("1_token");
        productsIds.add("5_token");
        productsIds.add("10_token");
        productsIds.add("20_token");
        productsIds.add("50_token");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productsIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A null list or a non-OK code closes the screen, so the adapter is never
                        // built with missing data.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            atualizaListaDeProdutos(skuDetailsList);
                        } else {
                            Toast.makeText(GerarConviteActivity.this, getResources().getString(R.string.inapp_connection_error),Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    private void atualizaListaDeProdutos(List<SkuDetails> skuDetailsList) {
        // Sorts in place by price in micros, ascending; for example 1,990,000 (1.99) comes before
        // 9,990,000 (9.99). The adapter then receives the same list, so a row's position matches
        // its sorted SKU.
        Collections.sort(skuDetailsList, new Comparator<SkuDetails>() {
            @Override
            public int compare(SkuDetails o1, SkuDetails o2) {
                return Long.compare(o1.getPriceAmountMicros(), o2.getPriceAmountMicros());
            }
        });
        adapter = new ComprasAdapter(GerarConviteActivity.this, skuDetailsList);
        listViewOpcoesCompras.setAdapter(adapter);
        // The click listener is attached only once products exist, so a tap can never reach a null
        // adapter.
        listViewOpcoesCompras.setOnItemClickListener(clickListener);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            comprarItem((SkuDetails) adapter.getItem(i));
        }
    };

    private void comprarItem(SkuDetails sku) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();

        billingClient.launchBillingFlow(GerarConviteActivity.this, flowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // OK and ITEM_ALREADY_OWNED are handled alike: consuming an owned item lets the same pack
        // be bought again. Other codes, such as a user cancel, are ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                registrarConsumoDaCompra(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases != null) {
            for (Purchase purchase : purchases) {
                registrarConsumoDaCompra(purchase);
            }
        }
    }

    private void registrarConsumoDaCompra(final Purchase purchase) {
        // Pending purchases are skipped here and are not consumed or credited by this method.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        Log.i("compras", "comprou " + purchase.getSku());
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .setDeveloperPayload(purchase.getDeveloperPayload()).build();

        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            // The invite credit is given only after Google Play confirms the consume; a failed
            // consume credits nothing.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.i("compras", "registro da compra efetuado no GOOGLE PLAY");
                //atualiza api que consumiu
                registraConsumoNaApi(purchase);

            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    private void registraConsumoNaApi(Purchase purchase) {
        // With no current personal, nothing is credited and the screen stays open.
        if (PersonalManager.getPersonal() != null) {
            // The SKU string itself is handed over, so the invite count is derived from ids such
            // as "5_token".
            PersonalManager.adicionaConvitesAdquiridos(purchase.getSku());
            PersonalManager.atualizaPersonalNaApi(this);
            finish();
        }
    }
}
