/*
 * Stand-in for the app's backend server (which can't be had): a small HTTP server on 127.0.0.1
 * answering, under baseUrl() = http://127.0.0.1:<port>/app-rs/, the endpoints of PerfectPersonalService
 * that the app calls. It keeps in memory, per trainer id, the trainer (personal), students (alunos, as
 * AlunoApi), programs (treinos, as TreinoApi) and photos (fotos, as FotoApi) it is sent, as JSON.
 * - Every reply is the RespostaApi envelope {status: "SUCESSO"|"FALHA", msg, dados}.
 * - New trainers get a UUID id; every write gets a dt_update stamp: base 36 of epoch millis,
 *   always greater than any stamp given before.
 * - A single-record PUT whose dt_update is not the stored record's current one is refused (FALHA,
 *   msg holding "dt_update"); a batch (PUT lotes) stores all it holds.
 * - Unknown ids answer FALHA "Parâmetro [personalId|alunoId|treinoId|fotoId] inválido".
 * - Dates sent as default Gson writes them are kept and sent back as "MMM dd, yyyy HH:mm:ss".
 * - Authorization Basic is required, with any credentials.
 * Read-back for tests: personal(id), alunos(id), treinos(id), fotos(id), convite(id, idAluno).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class BackendStub {

    public static final String SUCESSO = "SUCESSO";
    public static final String FALHA = "FALHA";
    public static final String CONCLUIDO = "Requisição concluída com sucesso";
    private static final String ALFABETO = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String FORMATO_DATA = "MMM dd, yyyy HH:mm:ss";

    /** What the server holds for one trainer; records are keyed by aluno id ("3") or aluno/id ("3/1"). */
    private static class Conta {
        JsonObject personal;
        final Map<String, JsonObject> alunos = new LinkedHashMap<>();
        final Map<String, JsonObject> treinos = new LinkedHashMap<>();
        final Map<String, JsonObject> fotos = new LinkedHashMap<>();
        final Map<String, String> convites = new HashMap<>();
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Conta> contas = new LinkedHashMap<>();
    private final Set<String> convitesEmitidos = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final int portaPedida;
    private long ultimoStamp;
    private HttpServer server;

    public BackendStub() {
        this(0);
    }

    /** port 0 takes any free port. */
    public BackendStub(int port) {
        this.portaPedida = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), portaPedida), 0);
        server.createContext("/app-rs/", this::trata);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/app-rs/";
    }

    // ---- read-back for tests (copies) ----

    public synchronized JsonObject personal(String id) {
        Conta c = contas.get(id);
        return c == null ? null : c.personal.deepCopy();
    }

    public List<JsonObject> alunos(String idPersonal) {
        return copia(idPersonal, c -> c.alunos);
    }

    public List<JsonObject> treinos(String idPersonal) {
        return copia(idPersonal, c -> c.treinos);
    }

    public List<JsonObject> fotos(String idPersonal) {
        return copia(idPersonal, c -> c.fotos);
    }

    /** The last invite token issued for this student, or null. */
    public synchronized String convite(String idPersonal, int idAluno) {
        Conta c = contas.get(idPersonal);
        return c == null ? null : c.convites.get(Integer.toString(idAluno));
    }

    private synchronized List<JsonObject> copia(String idPersonal, Function<Conta, Map<String, JsonObject>> tipo) {
        List<JsonObject> lista = new ArrayList<>();
        Conta c = contas.get(idPersonal);
        if (c != null) {
            for (JsonObject o : tipo.apply(c).values()) {
                lista.add(o.deepCopy());
            }
        }
        return lista;
    }

    // ---- HTTP ----

    private void trata(HttpExchange ex) throws IOException {
        int codigo = 200;
        JsonObject resposta;
        try (InputStream in = ex.getRequestBody()) {
            String texto = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) {
                codigo = 401;
                resposta = falha("Autenticação necessária");
            } else {
                String caminho = ex.getRequestURI().getPath().substring("/app-rs/".length());
                JsonObject corpo = texto.isEmpty() ? new JsonObject() : new JsonParser().parse(texto).getAsJsonObject();
                datas(corpo);
                synchronized (this) {
                    resposta = rota(ex.getRequestMethod(), caminho.split("/"), corpo);
                }
                if (resposta == null) {
                    codigo = 404;
                    resposta = falha("Recurso não encontrado: " + ex.getRequestMethod() + " " + caminho);
                }
            }
        } catch (RuntimeException e) {
            codigo = 400;
            resposta = falha("Requisição inválida: " + e);
        }
        byte[] bytes = resposta.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject rota(String metodo, String[] p, JsonObject corpo) {
        String recurso = p[0];
        if (recurso.equals("personal") && p.length == 1 && metodo.equals("POST")) {
            return criaPersonal(corpo);
        }
        if (p.length < 2) {
            return null;
        }
        Conta c = contas.get(p[1]);
        if (c == null) {
            return falha("Parâmetro [personalId] inválido");
        }
        String chave = p.length > 3 ? inteiro(p[2]) + "/" + p[3] : null;
        switch (recurso + " " + p.length + " " + metodo) {
            case "personal 2 GET":
                JsonObject dados = new JsonObject();
                dados.add("id", c.personal.get("id"));
                dados.add("dt_update", c.personal.get("dt_update"));
                dados.add("dados", c.personal.deepCopy());
                return sucesso(dados);
            case "personal 2 PUT":
                return atualizaPersonal(c, corpo);
            case "lotes 2 PUT":
                return recebeLote(c, corpo);
            case "lotes 2 GET":
                JsonObject lote = new JsonObject();
                lote.add("alunos", GSON.toJsonTree(c.alunos.values()));
                lote.add("treinos", GSON.toJsonTree(c.treinos.values()));
                lote.add("fotos", GSON.toJsonTree(c.fotos.values()));
                return sucesso(lote);
            case "alunos 3 GET":
                return recupera(c.alunos, inteiro(p[2]), "alunoId");
            case "alunos 3 PUT":
                corpo.addProperty("id", inteiro(p[2]));
                return salva(c.alunos, inteiro(p[2]), corpo, "aluno", null);
            case "alunos 3 DELETE":
                String aluno = inteiro(p[2]);
                if (c.alunos.remove(aluno) == null) {
                    return falha("Parâmetro [alunoId] inválido");
                }
                c.treinos.keySet().removeIf(k -> k.startsWith(aluno + "/"));
                c.fotos.keySet().removeIf(k -> k.startsWith(aluno + "/"));
                c.convites.remove(aluno);
                return concluido();
            case "token 3 GET":
                String convite = novoConvite();
                c.convites.put(inteiro(p[2]), convite);
                JsonObject token = new JsonObject();
                token.addProperty("convite", convite);
                return sucesso(token);
            case "treinos 4 GET":
                return recupera(c.treinos, chave, "treinoId");
            case "treinos 4 PUT":
                corpo.addProperty("aluno", inteiro(p[2]));
                corpo.addProperty("id", p[3]);
                return salva(c.treinos, chave, corpo, "programa", "programa");
            case "fotos 4 GET":
                return recupera(c.fotos, chave, "fotoId");
            case "fotos 4 PUT":
                corpo.addProperty("aluno", inteiro(p[2]));
                corpo.addProperty("id", p[3]);
                JsonObject resposta = salva(c.fotos, chave, corpo, null, null);
                if (resposta.has("dados")) {
                    resposta.getAsJsonObject("dados").remove("dados");
                }
                return resposta;
            case "fotos 4 DELETE":
                return c.fotos.remove(chave) == null ? falha("Parâmetro [fotoId] inválido") : concluido();
            default:
                return null;
        }
    }

    private JsonObject criaPersonal(JsonObject corpo) {
        if (texto(corpo, "nome").isEmpty() || texto(corpo, "email").isEmpty()) {
            return falha("Parâmetro [nome] ou [email] inválido");
        }
        Conta c = new Conta();
        c.personal = corpo.deepCopy();
        c.personal.addProperty("id", UUID.randomUUID().toString());
        for (String contador : new String[]{"numConvitesAdquiridos", "numConvitesUtilizados"}) {
            if (!c.personal.has(contador)) {
                c.personal.addProperty(contador, 0);
            }
        }
        c.personal.addProperty("dt_update", novoStamp());
        contas.put(texto(c.personal, "id"), c);
        JsonObject dados = new JsonObject();
        dados.add("id", c.personal.get("id"));
        dados.add("dt_update", c.personal.get("dt_update"));
        return sucesso(dados);
    }

    /** The sent fields (counters, templates, name...) replace the stored ones; the id stays. */
    private JsonObject atualizaPersonal(Conta c, JsonObject corpo) {
        if (!texto(c.personal, "dt_update").equals(texto(corpo, "dt_update"))) {
            return falhaDtUpdate(c.personal);
        }
        for (Map.Entry<String, JsonElement> campo : corpo.entrySet()) {
            if (!campo.getKey().equals("id")) {
                c.personal.add(campo.getKey(), campo.getValue());
            }
        }
        JsonObject dados = new JsonObject();
        dados.addProperty("dt_update", novoStamp());
        c.personal.add("dt_update", dados.get("dt_update"));
        return sucesso(dados);
    }

    /** Stores the whole batch (it replaces what it names) and answers the stamps given. */
    private JsonObject recebeLote(Conta c, JsonObject lote) {
        JsonObject dados = new JsonObject();
        JsonObject personal = new JsonObject();
        personal.addProperty("dt_update", novoStamp());
        c.personal.add("dt_update", personal.get("dt_update"));
        dados.add("personal", personal);
        JsonArray alunos = new JsonArray();
        JsonArray treinos = new JsonArray();
        JsonArray fotos = new JsonArray();
        for (JsonElement e : lista(lote, "alunos")) {
            JsonObject a = e.getAsJsonObject();
            String id = inteiro(texto(a, "id"));
            JsonObject r = new JsonObject();
            r.addProperty("id", Integer.parseInt(id));
            r.addProperty("dt_update", guarda(c.alunos, id, a, "aluno"));
            alunos.add(r);
        }
        for (JsonElement e : lista(lote, "treinos")) {
            JsonObject t = e.getAsJsonObject();
            String aluno = inteiro(texto(t, "aluno"));
            String id = inteiro(texto(t, "id"));
            JsonObject r = new JsonObject();
            r.addProperty("aluno", Integer.parseInt(aluno));
            r.addProperty("id", Integer.parseInt(id));
            r.addProperty("dt_update", guarda(c.treinos, aluno + "/" + id, t, "programa"));
            treinos.add(r);
        }
        for (JsonElement e : lista(lote, "fotos")) {
            JsonObject f = e.getAsJsonObject();
            String aluno = inteiro(texto(f, "aluno"));
            JsonObject r = new JsonObject();
            r.addProperty("aluno", Integer.parseInt(aluno));
            r.addProperty("id", texto(f, "id"));
            r.addProperty("dt_update", guarda(c.fotos, aluno + "/" + texto(f, "id"), f, null));
            fotos.add(r);
        }
        dados.add("alunos", alunos);
        dados.add("treinos", treinos);
        dados.add("fotos", fotos);
        return sucesso(dados);
    }

    /** PUT of one record: refused when it exists and the sent dt_update is not its current one. */
    private JsonObject salva(Map<String, JsonObject> registros, String chave, JsonObject corpo, String interno, String devolve) {
        JsonObject atual = registros.get(chave);
        if (atual != null && !texto(atual, "dt_update").equals(texto(corpo, "dt_update"))) {
            return falhaDtUpdate(atual);
        }
        guarda(registros, chave, corpo, interno);
        JsonObject salvo = registros.get(chave);
        return sucesso(devolve != null && salvo.has(devolve) ? salvo.getAsJsonObject(devolve).deepCopy() : salvo.deepCopy());
    }

    private String guarda(Map<String, JsonObject> registros, String chave, JsonObject corpo, String interno) {
        JsonObject registro = corpo.deepCopy();
        String stamp = novoStamp();
        registro.addProperty("dt_update", stamp);
        if (interno != null && registro.has(interno) && registro.get(interno).isJsonObject()) {
            registro.getAsJsonObject(interno).addProperty("dt_update", stamp);
        }
        registros.put(chave, registro);
        return stamp;
    }

    private JsonObject recupera(Map<String, JsonObject> registros, String chave, String parametro) {
        JsonObject registro = registros.get(chave);
        return registro == null ? falha("Parâmetro [" + parametro + "] inválido") : sucesso(registro.deepCopy());
    }

    /**
     * Dates come as the app's default Gson writes them ("Sep 13, 2020, 12:26:40 PM") and go back
     * in the server's pattern, which the app parses: "MMM dd, yyyy HH:mm:ss".
     */
    private static void datas(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                datas(item);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> campo : e.getAsJsonObject().entrySet()) {
                JsonElement v = campo.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Date data = data(v.getAsString());
                    if (data != null) {
                        campo.setValue(new JsonPrimitive(new SimpleDateFormat(FORMATO_DATA, Locale.US).format(data)));
                    }
                } else {
                    datas(v);
                }
            }
        }
    }

    private static Date data(String texto) {
        DateFormat[] formatos = {DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US), new SimpleDateFormat("MMM d, yyyy, h:mm:ss a", Locale.US)};
        for (DateFormat formato : formatos) {
            ParsePosition pos = new ParsePosition(0);
            Date data = formato.parse(texto, pos);
            if (data != null && pos.getIndex() == texto.length()) {
                return data;
            }
        }
        return null;
    }

    /** A fresh invite token: 8 characters, never issued before. */
    private String novoConvite() {
        String convite;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(ALFABETO.charAt(random.nextInt(ALFABETO.length())));
            }
            convite = sb.toString();
        } while (!convitesEmitidos.add(convite));
        return convite;
    }

    private String novoStamp() {
        ultimoStamp = Math.max(System.currentTimeMillis(), ultimoStamp + 1);
        return Long.toString(ultimoStamp, Character.MAX_RADIX);
    }

    // ---- helpers ----

    private static String inteiro(String id) {
        return Integer.toString(Integer.parseInt(id.trim()));
    }

    private static String texto(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray lista(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject falhaDtUpdate(JsonObject atual) {
        return falha("dt_update desatualizado: o registro está em " + texto(atual, "dt_update"));
    }

    private static JsonObject concluido() {
        JsonObject r = sucesso(new JsonObject());
        r.addProperty("msg", CONCLUIDO);
        return r;
    }

    private static JsonObject sucesso(JsonObject dados) {
        JsonObject r = new JsonObject();
        r.addProperty("status", SUCESSO);
        r.addProperty("msg", "OK");
        r.add("dados", dados);
        return r;
    }

    private static JsonObject falha(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", FALHA);
        r.addProperty("msg", msg);
        return r;
    }
}
