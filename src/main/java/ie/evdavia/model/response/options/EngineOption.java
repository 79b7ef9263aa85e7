package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Engine choice: the id comes from engine_id and the label comes from engine. engine_cc is not
 * used by either Option method.
 */
public class EngineOption implements Option {
	@JsonProperty("engine")
	private String engine;
	@JsonProperty("engine_cc")
    private int engineCc;
	@JsonProperty("engine_id")
    private int engineId;
	/**
	 * @return the engineCc
	 */
	public int getEngineCc() {
		return engineCc;
	}
	/**
	 * @param engineCc
	 *            the engineCc to set
	 */
	public void setEngineCc(int engineCc) {
		this.engineCc = engineCc;
	}
	/**
	 * @return the engineId
	 */
	public int getEngineId() {
		return engineId;
	}
	/**
	 * @param engineId
	 *            the engineId to set
	 */
	public void setEngineId(int engineId) {
		this.engineId = engineId;
	}
	/**
	 * @return the engine
	 */
	public String getEngine() {
		return engine;
	}
	/**
	 * @param engine
	 *            the engine to set
	 */
	public void setEngine(String engine) {
		this.engine = engine;
	}
	@Override
	public String getOptionId() {
		// Uses engineId rather than engineCc, so engine_id 12 gives "12". A missing key gives "0".
		return engineId + "";
	}
	@Override
	public String getOptionValue() {
		return engine;
	}
}
