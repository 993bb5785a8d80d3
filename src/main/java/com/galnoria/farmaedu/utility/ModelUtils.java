package com.galnoria.farmaedu.utility;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelUtils {

    /**
     * Fungsi konversi hasil konstruksi objek ke dalam format JSON.
     * @param data data hasil konstruksi objek
     * @return JSONObject
     * @throws JsonProcessingException
     * @throws JSONException
     */
    public static JSONObject convertObjectToJson(Object data) throws JsonProcessingException, JSONException {
        // Jackson writes the object as text that org.json parses again; a value that is not
        // serialized as a JSON object throws JSONException.
        ObjectMapper mapper = new ObjectMapper();
        String stringObject = mapper.writeValueAsString(data);
        JSONObject jsonObject = new JSONObject(stringObject);

        return jsonObject;
    }

}
