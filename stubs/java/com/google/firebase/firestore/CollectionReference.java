// Stand-in for the Cloud Firestore client: a collection of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class CollectionReference extends Query {
    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    CollectionReference(String path) {
        super(path, Collections.emptyList());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path, id);
    }

    /**
     * Stores the object's public getters (getX()/isX() as field "x") as a new document with a
     * random 20-character id.
     */
    public Task<DocumentReference> add(Object pojo) {
        return FirebaseFirestore.run(() -> {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            }
            DocumentReference document = document(id.toString());
            synchronized (FirebaseFirestore.DOCUMENTS) {
                FirebaseFirestore.DOCUMENTS.put(document.path(),
                        FirebaseFirestore.normalise(fieldsOf(pojo)));
            }
            return document;
        });
    }

    private static Map<String, Object> fieldsOf(Object pojo) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        // Unlike Firestore's class mapping, public fields are skipped and annotations such as
        // @Exclude and @PropertyName are ignored; only getters count.
        for (Method method : pojo.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                    || name.equals("getClass")) {
                continue;
            }
            String field;
            if (name.startsWith("get") && name.length() > 3) {
                field = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class
                    || method.getReturnType() == Boolean.class)) {
                field = name.substring(2);
            } else {
                continue;
            }
            field = Character.toLowerCase(field.charAt(0)) + field.substring(1);
            data.put(field, method.invoke(pojo));
        }
        // An object with no getters gives an empty document here; Firestore rejects a class with
        // no properties to serialize.
        return data;
    }
}
