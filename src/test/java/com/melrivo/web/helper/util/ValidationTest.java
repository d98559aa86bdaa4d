/*
 * Checks Assert's key and empty checks, and the Bean Validation messages declared on the member
 * and product value objects, run through a default validator.
 */
package com.melrivo.web.helper.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.nh.bizbooster.admin.member.vo.ChangePassword2;
import com.melrivo.nh.bizbooster.admin.member.vo.MemberVO;
import com.melrivo.nh.bizbooster.admin.member.vo.ReqSignVO;
import com.melrivo.nh.bizbooster.cmm.product.vo.ProductImageVO;
import com.melrivo.nh.bizbooster.cmm.product.vo.ProductVO;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class ValidationTest {

	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	private List<String> messages(Object vo) {
		// Messages are sorted so the expected lists can be written in a fixed order, whatever
		// order the validator reports them in.
		return validator.validate(vo).stream().map(ConstraintViolation::getMessage).sorted().collect(Collectors.toList());
	}

	@Test
	void assertKeyRefusesAZeroKeyAndNamesTheField() {
		// With no key set, the thrown message is the given text followed by the field name in
		// brackets.
		assertThatThrownBy(() -> Assert.key("key값이 필요합니다.", FileInfoVO.n()))
				.isInstanceOf(BizException.class).hasMessage("key값이 필요합니다.[fileIdx]");
		// Only productIdx is set, so the missing fileIdx is the one reported, here spelled
		// "FileIdx".
		assertThatThrownBy(() -> Assert.key("no key", ProductImageVO.n().setProductIdx(7)))
				.hasMessage("no key[FileIdx]");
		assertThatCode(() -> Assert.key("no key", ProductImageVO.n().setProductIdx(7).setFileIdx(8))).doesNotThrowAnyException();
		assertThatThrownBy(() -> Assert.isEmpty(List.of())).isInstanceOf(BizException.class);
	}

	@Test
	void beanValidationGivesTheDeclaredMessages() {
		ReqSignVO sign = new ReqSignVO();
		sign.setMbrPswrd("short");
		sign.setMbrEmail("not-mail");
		// Expected in sorted order: the password rule, a missing nickname and the malformed email.
		assertThat(messages(sign)).containsExactly("password는 문자, 숫자 조합, 10자 이상입니다.", "닉네임이 필요합니다.", "이메일 형식으로 들어와야 합니다.");
		sign.setMbrPswrd("abcdefghij1!");
		sign.setMbrEmail("kim@melrivo.com");
		sign.setMbrNickname("kim");
		assertThat(messages(sign)).isEmpty();

		ChangePassword2 change = new ChangePassword2();
		// A Korean-only password breaks the password rule, and the unset series adds its own
		// message.
		change.setPassword("한글비밀번호는안됩니다");
		assertThat(messages(change)).containsExactly("Series 값이 필요합니다.", "password는 문자, 숫자 조합, 10자 이상입니다.");

		MemberVO member = new MemberVO();
		member.setMbrEmail("kim@melrivo");
		assertThat(messages(member)).containsExactly("이메일 형식으로 들어와야 합니다.");
		// An empty product yields eight violations, and only four of them are checked by text.
		assertThat(messages(new ProductVO())).contains("상품 이름이 필요합니다.", "설명 필요", "카테고리1 필요", "가격이 필요").hasSize(8);
	}
}
