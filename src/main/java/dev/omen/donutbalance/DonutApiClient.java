/*
 * Reads a player's money from the DonutSMP stats endpoint without blocking. fetchBalance sends a
 * GET to /v1/stats/<username> with a bearer key. money turns the reply into the result.money
 * value, or throws IllegalStateException, which fails the returned future. The base URL comes from
 * the donutbalance.apiUrl system property when the client is constructed, so tests can point it at
 * a local server.
 */
package dev.omen.donutbalance;

import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonParser;

public final class DonutApiClient {
    private final HttpClient httpClient = HttpClient.newHttpClient();
    private final String baseUrl = System.getProperty("donutbalance.apiUrl", "https://api.donutsmp.net");

    public CompletableFuture<BigDecimal> fetchBalance(String username, String apiKey) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + "/v1/stats/" + username))
                .header("Authorization", "Bearer " + apiKey)
                .build();
        return httpClient.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(DonutApiClient::money);
    }

    private static BigDecimal money(HttpResponse<String> response) {
        if (response.statusCode() == 401) {
            throw new IllegalStateException("API key rejected: run /api on DonutSMP for a new one");
        }
        if (response.statusCode() != 200) {
            throw new IllegalStateException("DonutSMP API answered status " + response.statusCode());
        }
        // A body that is not JSON, or that has no result or money, also throws here and fails the
        // future.
        return JsonParser.parseString(response.body()).getAsJsonObject()
                .getAsJsonObject("result").get("money").getAsBigDecimal();
    }
}
