package ie.evdavia.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class JSONUtils {

	/**
	 * One mapper is shared by all calls. It is configured once in the static block before any use
	 * and not changed after, which Jackson requires for sharing across threads.
	 */
	private static ObjectMapper _mapper;

	static {

		_mapper = new ObjectMapper();
		// A single JSON value where the target declares a list is read as a one-element list.
		_mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		// Fields the target class lacks are ignored instead of failing the read.
		_mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		_mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
	}

	private JSONUtils() {
		
	}

	/**
	 * Convert an object to JSON String
	 *
	 * @param object
	 * 			the source object
	 * @return json string
	 * @throws com.fasterxml.jackson.core.JsonProcessingException on JSON processing errors
	 */
	public static String convertToJsonString(Object object) throws JsonProcessingException {

		return _mapper.writeValueAsString(object);
	}

	/**
	 * Convert an object to byte array.
	 *
	 * @param object
	 * 			the source object
	 * @return byte array
	 * @throws JsonProcessingException on JSON processing errors
	 */
	public static byte[] convertToByteArray(Object object) throws JsonProcessingException {

		return _mapper.writeValueAsBytes(object);
	}

	/**
	 * Convert a json string to object
	 *
	 * @param jsonString
	 * 			json string
	 * @param clazz
	 * 			the target object class
	 * @param <T>
	 * 			return type
	 * @return an object of class type
	 * @throws com.fasterxml.jackson.core.JsonParseException on parse errors
	 * @throws com.fasterxml.jackson.databind.JsonMappingException on mapping errors to the object class
	 * @throws java.io.IOException on I/O errors
	 */
	public static <T> T convertToObject(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException {

		return _mapper.readValue(jsonString, clazz);
	}

	/**
	 * Convert a json string to a map
	 *
	 * @param jsonString
	 * 			the source string
	 * @return map
	 * @throws com.fasterxml.jackson.core.JsonParseException on parse errors
	 * @throws JsonMappingException on mapping errors to the map
	 * @throws java.io.IOException on I/O errors
	 */
	public static HashMap<String, Object> convertToMap(String jsonString) throws JsonParseException, JsonMappingException, IOException {

		// The TypeReference keeps the generic type; nested objects arrive as maps and arrays as
		// lists.
		return _mapper.readValue(jsonString, new TypeReference<HashMap<String, Object>>(){});
	}
}
