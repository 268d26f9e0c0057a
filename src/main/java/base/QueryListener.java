package base;

import model.QueryResponse;

/** Answer of a payment status query. */
public interface QueryListener {

    void onResponse(QueryResponse response);

    void onError(Exception e);
}
