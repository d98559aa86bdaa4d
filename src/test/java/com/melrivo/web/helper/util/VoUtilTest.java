package com.melrivo.web.helper.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class VoUtilTest {

	@Test
	void convertsJsonMapsBeansAndQueryStrings() throws Exception {
		SchedulerVO vo = VoUtil.json2Obj("{\"schedulerIdx\":3,\"jobName\":\"a b\"}", SchedulerVO.class);
		assertThat(vo.getJobName()).isEqualTo("a b");
		assertThat(VoUtil.map2Obj(Map.of("schedulerIdx", 4), SchedulerVO.class).getSchedulerIdx()).isEqualTo(4);
		assertThat(VoUtil.copy(vo, SchedulerVO.class).getJobName()).isEqualTo("a b");
		assertThat(VoUtil.obj2Map(vo)).containsEntry("schedulerIdx", "3").containsEntry("period", null);
		assertThat(VoUtil.toUriParam(vo).split("&")).contains("schedulerIdx=3", "jobName=a+b");
	}

	@Test
	void aValueOtherThanTextOrWholeNumberIsRefused() {
		assertThatThrownBy(() -> VoUtil.obj2Map(Map.of("ok", true))).isInstanceOf(ClassCastException.class);
	}

	@Test
	void writesAResponseWithTheGivenCode() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		VoUtil.setResponse(response);
		VoUtil.response("refused", "403");
		assertThat(response.getContentAsString()).isEqualTo("{\"rtn\":null,\"code\":\"403\",\"msg\":\"refused\"}");
	}
}
