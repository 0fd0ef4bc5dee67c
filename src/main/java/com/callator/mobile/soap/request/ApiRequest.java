/*
 * Serializes a request object into a SOAP envelope and reads the XML reply into the response type
 * chosen for that request class, both by reflection over instance fields. getBody walks the
 * request through writeElement. parseResponse parses the bytes with DOM, finds the message
 * element, gets an empty reply from createResponse and fills it through readFields and readValue.
 * Field names serve as element names in both directions, and fields() decides which fields take
 * part and in what order. Headers are only collected here, for the caller to send.
 */
package com.callator.mobile.soap.request;

import com.callator.mobile.obfclss.AdRequest;
import com.callator.mobile.obfclss.GetProfileRequest;
import com.callator.mobile.obfclss.NamedObjectResponse;
import com.callator.mobile.obfclss.ProfileSoapResponse;
import com.callator.mobile.obfclss.RegistrationRequest;
import com.callator.mobile.obfclss.RegistrationResponse;
import com.callator.mobile.soap.request.profile.ProfileByIdRequest;
import com.callator.mobile.soap.request.profile.ProfileListRequest;
import com.callator.mobile.soap.request.profile.ProfileNamedObjectsRequest;
import com.callator.mobile.soap.request.profile.ProfileSubscriberRequest;
import com.callator.mobile.soap.response.ActivationMessageResponse;
import com.callator.mobile.soap.response.AdvertismentsMessageResponse;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.soap.response.GetProfileResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A SOAP call: the request object, its HTTP headers and the reply type it expects.
 * The body is the request's class name as element, with one child element per field (lists as
 * "item" children, maps as one child per key, dates as epoch milliseconds). Replies are read the
 * same way into the expected response class.
 */
public class ApiRequest<T> {

    /**
     * Bound to the soapenv prefix on output. When parsing, Body is matched by local name only, so
     * a reply in any namespace is accepted.
     */
    private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final T request;
    /**
     * Keeps headers in insertion order; adding a name again replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ApiRequest(T request) {
        this.request = request;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"")
                .append(ENVELOPE_NS).append("\"><soapenv:Body>");
        // The root element is the simple class name, with superclass fields first. For example, a
        // ProfileByIdRequest writes clientId, subscriberId and then id as its children.
        writeElement(sb, request.getClass().getSimpleName(), request);
        return sb.append("</soapenv:Body></soapenv:Envelope>").toString();
    }

    /**
     * An empty reply of the type this request expects, with a non-null status.
     */
    public BaseSoapResponse createResponse() {
        Class<? extends BaseSoapResponse> type = BaseSoapResponse.class;
        // The three profile request types extend ProfileSubscriberRequest, so they must be tested
        // before it. Otherwise they would get ProfileSoapResponse instead of NamedObjectResponse.
        if (request instanceof SoapRequest) {
            type = ActivationMessageResponse.class;
        } else if (request instanceof RegistrationRequest) {
            type = RegistrationResponse.class;
        } else if (request instanceof AdRequest) {
            type = AdvertismentsMessageResponse.class;
        } else if (request instanceof GetProfileRequest) {
            type = GetProfileResponse.class;
        } else if (request instanceof ProfileListRequest || request instanceof ProfileByIdRequest
                || request instanceof ProfileNamedObjectsRequest) {
            type = NamedObjectResponse.class;
        } else if (request instanceof ProfileSubscriberRequest) {
            type = ProfileSoapResponse.class;
        }
        try {
            // Uses the no-argument constructor, even a private one. A type without one throws
            // NoSuchMethodException, which is wrapped as IllegalStateException.
            return (BaseSoapResponse) newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the first element of the SOAP body (or the document element when there is no
     * envelope) into a new reply. Fields with no element keep their initial value.
     */
    public BaseSoapResponse parseResponse(byte[] data) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getLocalName returns null, and child() would match no
        // element.
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // External entities and DTDs read as empty, so a reply makes the parser open no file or host.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document document = builder.parse(new ByteArrayInputStream(data));
        Element message = document.getDocumentElement();
        // Body is looked for only among the direct children of the document element, so a SOAP
        // Header before it is passed over.
        Element body = child(message, "Body");
        if (body != null) {
            message = firstChild(body);
            if (message == null) {
                throw new SAXException("Empty SOAP body");
            }
        }
        // Fields start at their initial values, such as the non-null status or an empty ads list,
        // and only elements that are present overwrite them.
        BaseSoapResponse response = createResponse();
        try {
            readFields(message, response);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IOException("Unexpected reply content", e);
        }
        return response;
    }

    private static void writeElement(StringBuilder sb, String name, Object value) {
        // A null value writes no element at all. On reading, a missing element leaves the field
        // unchanged, so null comes back as the field's initial value.
        if (value == null) {
            return;
        }
        sb.append('<').append(name).append('>');
        // Each entry of a list or array becomes an item element, and null entries are dropped: [a,
        // null, b] writes two items.
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                writeElement(sb, "item", item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                writeElement(sb, "item", Array.get(value, i));
            }
        } else if (value instanceof Map) {
            // Each key becomes an element name through String.valueOf, so {"k": "v"} writes a k
            // element holding v.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeElement(sb, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Date) {
            // Written as epoch milliseconds, which readValue reads back with Long.parseLong.
            sb.append(((Date) value).getTime());
        } else if (isSimple(value.getClass())) {
            // Primitive fields arrive boxed from Field.get, so they also take this branch.
            sb.append(escape(String.valueOf(value)));
        } else {
            // Any other object is written as nested elements named after its fields.
            for (Field field : fields(value.getClass())) {
                try {
                    writeElement(sb, field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        sb.append("</").append(name).append('>');
    }

    private static void readFields(Element element, Object target) throws ReflectiveOperationException {
        for (Field field : fields(target.getClass())) {
            // Only the first matching direct child is read, so a repeated element after it is
            // ignored.
            Element child = child(element, field.getName());
            if (child != null) {
                field.set(target, readValue(child, field.getType(), field.getGenericType()));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Element element, Class<?> type, Type genericType) throws ReflectiveOperationException {
        // Number, boolean and date parsing use the trimmed text, while String and Object fields
        // keep the raw text with its whitespace.
        String text = element.getTextContent().trim();
        if (type == String.class || type == Object.class) {
            return element.getTextContent();
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type == Date.class) {
            return new Date(Long.parseLong(text));
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        } else if (Collection.class.isAssignableFrom(type)) {
            // The item type comes from the field's generic argument. A raw type or a non-class
            // argument falls back to String.
            Class<?> itemType = String.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    itemType = (Class<?>) arg;
                }
            }
            // The result is always an ArrayList, whatever collection type the field declares.
            List<Object> list = new ArrayList<>();
            // Child element names are ignored here: any element child counts as one item.
            for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    list.add(readValue((Element) node, itemType, itemType));
                }
            }
            return list;
        } else if (Map.class.isAssignableFrom(type)) {
            Map<String, String> map = new LinkedHashMap<>();
            for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    // Values are always strings keyed by local name. A repeated key keeps its last
                    // value in its first position.
                    map.put(node.getLocalName(), node.getTextContent());
                }
            }
            return map;
        }
        // Any other type is built with its no-argument constructor and filled recursively from the
        // child elements.
        Object value = newInstance(type);
        readFields(element, value);
        return value;
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static boolean isSimple(Class<?> type) {
        return type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class || type.isEnum();
    }

    /** Instance fields of the class and its superclasses, the superclass's first. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Recursion stops at Object, so its members never take part.
        if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
            fields.addAll(fields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static, transient and synthetic fields, such as an inner class's outer reference,
            // are skipped. setAccessible lets private fields be read and written.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Element child(Element parent, String localName) {
        // Only direct children are searched, and the match is by local name, whatever the
        // namespace.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String escape(String text) {
        // The ampersand is replaced first so entities made by later replacements are not escaped
        // again: "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
